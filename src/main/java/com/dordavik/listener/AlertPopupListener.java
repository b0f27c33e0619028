/*
 * Callbacks an alert popup reports to; VoiceFileDownPopupLayer calls only onIden.
 */
package com.dordavik.listener;

public interface AlertPopupListener {
	public void onIden();
	
	public void onCancle();
}
