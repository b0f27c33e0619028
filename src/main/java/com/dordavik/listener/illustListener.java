/*
 * A single no-argument callback, onIllustClose, for an implementer to receive.
 */
package com.dordavik.listener;

public interface illustListener {
	public void onIllustClose();
}
