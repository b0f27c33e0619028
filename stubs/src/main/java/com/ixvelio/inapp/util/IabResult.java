// Stand-in for the in-app billing helper: the result of a billing call (response 0 is success).
package com.ixvelio.inapp.util;

public class IabResult {
	public static final int OK = 0;

	private final int mResponse;
	private final String mMessage;

	public IabResult(int response, String message) {
		mResponse = response;
		mMessage = message;
	}

	public boolean isSuccess() {
		return mResponse == OK;
	}

	public boolean isFailure() {
		return !isSuccess();
	}

	@Override
	public String toString() {
		return mMessage + " (response: " + mResponse + ")";
	}
}
