// Stand-in for the ad library's parser of the ad server's intro answer: reads its settings, no ad lists.
package com.ixvelio.adlibrary.http;

import com.ixvelio.adlibrary.data.AlertData;
import com.ixvelio.adlibrary.data.AppsData;
import com.ixvelio.adlibrary.data.CPMData;
import com.ixvelio.adlibrary.data.LiveCPMData;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class JSONHandler {
	private final JSONObject mJson;

	public JSONHandler(String json, int type) throws JSONException {
		mJson = new JSONObject(json);
	}

	public ArrayList<AlertData> getAlertList() {
		return null;
	}

	public ArrayList<CPMData> getCPMList() {
		return null;
	}

	public ArrayList<LiveCPMData> getLiveCPMList() {
		return null;
	}

	public ArrayList<AppsData> getAppsList() {
		return null;
	}

	public String getRefreshTime() {
		return mJson.optString("RefreshTime", null);
	}

	public String getBannerAd() {
		return mJson.optString("BannerAd", null);
	}

	public String getOfferType() {
		return mJson.optString("OfferType", null);
	}
}
