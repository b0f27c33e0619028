// Stand-in for the ad library's HTTP client: reaches no ad server and reports the failure.
package com.ixvelio.adlibrary.http;

import android.content.Context;

import java.net.UnknownHostException;
import java.util.Properties;

public class HttpManager {
	public static void doPost(Context context, String url, Properties params, JsonResponseHandler handler) {
		UnknownHostException e = new UnknownHostException("no ad server: " + url);
		handler.sendFailureMessage(e, e.toString());
	}
}
