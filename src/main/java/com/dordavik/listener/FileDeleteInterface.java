/*
 * A single no-argument callback, onFileDelete, for an implementer to receive.
 */
package com.dordavik.listener;

public interface FileDeleteInterface {
	
	public void onFileDelete();
}
