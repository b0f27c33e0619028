/*
 * Two no-argument callbacks, onDownLoadEnd and onDownLoadFail, for an implementer to receive.
 */
package com.dordavik.listener;

public interface DownloadManagerInterface {
	
	public void onDownLoadEnd();
	public void onDownLoadFail();
}
