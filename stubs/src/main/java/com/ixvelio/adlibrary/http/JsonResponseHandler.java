// Stand-in for the ad library's JSON response handler.
package com.ixvelio.adlibrary.http;

import org.json.JSONObject;

public abstract class JsonResponseHandler {
	public abstract void onSuccess(JSONObject json);

	public abstract void onFailure(Throwable e);

	public void sendFailureMessage(Throwable e, String message) {
		onFailure(e);
	}
}
