// Stand-in for the KakaoTalk link library: builds the kakaolink:// Intent from its arguments;
// available only where an installed activity resolves it.
package com.ixvelio.kakao;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.Map;

public class KakaoLink {
	private final Context mContext;
	private final Intent mIntent;

	public KakaoLink(Context context, String url, String appId, String appVer, String msg, String appName, ArrayList<Map<String, String>> metaInfo, String encoding) {
		mContext = context;
		Uri uri = new Uri.Builder().scheme("kakaolink").authority("sendurl")
				.appendQueryParameter("msg", msg)
				.appendQueryParameter("url", url)
				.appendQueryParameter("appid", appId)
				.appendQueryParameter("appver", appVer)
				.appendQueryParameter("appname", appName)
				.appendQueryParameter("metainfo", new JSONArray(metaInfo).toString())
				.build();
		mIntent = new Intent(Intent.ACTION_VIEW, uri);
	}

	public boolean isAvailable() {
		return !mContext.getPackageManager().queryIntentActivities(mIntent, 0).isEmpty();
	}

	public Intent getIntent() {
		return mIntent;
	}
}
