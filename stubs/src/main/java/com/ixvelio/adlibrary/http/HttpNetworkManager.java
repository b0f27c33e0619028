// Stand-in for the ad library's network manager: only its listener is used.
package com.ixvelio.adlibrary.http;

public class HttpNetworkManager {
	public interface HttpNetworkListener {
		void onComplete(String result);

		void onError(int errorCode);
	}
}
