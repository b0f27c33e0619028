// Stand-in for the KakaoStory link library: builds the storylink:// Intent from its arguments;
// available only where an installed activity resolves it.
package com.ixvelio.kakao;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import org.json.JSONObject;

import java.util.Map;

public class StoryLink {
	private final Context mContext;

	private StoryLink(Context context) {
		mContext = context;
	}

	public static StoryLink getLink(Context context) {
		return new StoryLink(context);
	}

	public boolean isAvailableIntent() {
		return isAvailable(new Intent(Intent.ACTION_VIEW, Uri.parse("storylink://posting")));
	}

	public void openKakaoLink(Activity activity, String post, String appPackage, String appVer, String appId, String encoding, Map<String, Object> urlInfo) {
		Uri uri = new Uri.Builder().scheme("storylink").authority("posting")
				.appendQueryParameter("post", post)
				.appendQueryParameter("appid", appId)
				.appendQueryParameter("appver", appVer)
				.appendQueryParameter("apiver", "1.0")
				.appendQueryParameter("appname", appPackage)
				.appendQueryParameter("urlinfo", new JSONObject(urlInfo).toString())
				.build();
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		// As the platform's startActivity does where nothing resolves the Intent.
		if (!isAvailable(intent)) {
			throw new ActivityNotFoundException(uri.toString());
		}
		activity.startActivity(intent);
	}

	private boolean isAvailable(Intent intent) {
		return !mContext.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
	}
}
