/*
 * Builds a KakaoTalk app link carrying a message and per-platform install and launch URLs, then
 * opens KakaoTalk with it. The constructor stores the app name, package, app id and message;
 * friendKaKao reads them each time it runs. It returns true when the link's intent was started,
 * and false when KakaoTalk is unavailable (after a toast) or any exception occurs.
 */
package com.ixvelio.kakao;

import android.content.Context;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Map;

public class KaKaoFriend {
	String strAppName;
	String strAppId;
	String strPackig;
	Context context;
	String strMessage = null;

	public KaKaoFriend(Context context, String strAppName, String strPackig,
			String strAppId, String strMessage) {
		this.context = context;
		this.strAppName = strAppName;
		this.strPackig = strPackig;
		this.strAppId = strAppId;
		this.strMessage = strMessage;
	}

	public boolean friendKaKao() {
		String msg = strMessage;
		if (msg == null) {
			// A null message falls back to this built-in text; an empty string is sent as is.
			msg = "\uce5c\uad6c\uc57c \uc774 \uc571 \ud55c\ubc88 \ubc1b\uc544\ubd10";
		}

		String strURL = "http://link.kakao.com";
		String strAppVer = "1.0";

		try {
			// create kakaoTalk Link. isAvailable returns true,if kakaoTalk is
			// installed.

			final ArrayList<Map<String, String>> arrMetaInfo = new ArrayList<Map<String, String>>();

			Map<String, String> metaInfoAndroid = new Hashtable<String, String>(
					1);
			metaInfoAndroid.put("os", "android");
			metaInfoAndroid.put("devicetype", "phone");
			metaInfoAndroid
					.put("installurl", "market://details?id=" + strPackig);
			metaInfoAndroid.put("executeurl", strAppId + "://" + strPackig
					+ "/.Quiz_Result{}");
			arrMetaInfo.add(metaInfoAndroid);

			Map<String, String> metaInfoIOS = new Hashtable<String, String>(1);
			metaInfoIOS.put("os", "ios");
			metaInfoIOS.put("devicetype", "phone");
			metaInfoIOS.put("installurl", "");
			metaInfoIOS.put("executeurl", "");
			arrMetaInfo.add(metaInfoIOS);

			final String encoding = "UTF-8";
			KakaoLink link = new KakaoLink(context, strURL, strAppId,
					strAppVer, msg, strAppName, arrMetaInfo, encoding);
			if (link.isAvailable()) {
				context.startActivity(link.getIntent());
				return true;
			} else {
				Toast.makeText(context, "\uce74\uce74\uc624\ud1a1\uc774 \uc124\uce58\ub418\uc5b4\uc788\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4.",
						Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
}
