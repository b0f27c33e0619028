/*
 * Three no-argument callbacks for an implementer: onReplay, onGoldFress and onCharacterOpen.
 */
package com.dordavik.listener;

public interface ReplayPopupListener {
	public void onReplay();
	public void onGoldFress();
	public void onCharacterOpen();
}
