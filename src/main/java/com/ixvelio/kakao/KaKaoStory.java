/*
 * Posts a link to KakaoStory from an activity, with a title, description, one image URL, an
 * article type, and the caller's own package name and version.
 */
package com.ixvelio.kakao;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.Hashtable;
import java.util.Map;

public class KaKaoStory {

	public void sendPostingLink(Activity mActivity, String title, String desc,String imgUrl,String message , String webUrl, String applicationid ) throws PackageManager.NameNotFoundException {

		Map<String, Object> urlInfoAndroid = new Hashtable<String, Object>(1);
		urlInfoAndroid.put("title", title);
		urlInfoAndroid.put("desc", desc);

		urlInfoAndroid.put("imageurl", new String[]{imgUrl});
		urlInfoAndroid.put("type", "article");

		StoryLink storyLink = StoryLink.getLink(mActivity.getApplicationContext());

		// availability is queried but the result is not used
		storyLink.isAvailableIntent();

		// The posted text is the message and web URL on separate lines; a missing package info
		// throws NameNotFoundException to the caller.
		storyLink.openKakaoLink(mActivity,
				message + "\n" + webUrl,
				mActivity.getPackageName(),
				mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(), 0).versionName,
				applicationid,
				"UTF-8", urlInfoAndroid);


	}
}
