/*
 * Opens Facebook content from a context: facebookLink shares a link as plain text to the Facebook
 * app, and facebookPage opens a profile in the app or in the browser.
 */
package com.ixvelio.utilslibrary;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.Toast;

import java.util.List;

public class LibFacebook {

	/**
	 * When the app is absent, startActivity throws, the toast is shown and false is returned.
	 */
	@SuppressLint("NewApi")
	public static boolean facebookLink(Context context, String linkUrl) {
		boolean result = false;
		try {
			Intent sendIntent = new Intent(Intent.ACTION_SEND);

			sendIntent.setType("text/plain");

			sendIntent.putExtra(Intent.EXTRA_TEXT, linkUrl);
			sendIntent.setPackage("com.facebook.katana");
			context.startActivity(sendIntent);

			result = true;
		} catch (Exception e) {

			e.printStackTrace();
			Toast.makeText(context, "\ud398\uc774\uc2a4\ubd81 \uc571 \uc124\uce58 \ud6c4 \uc774\uc6a9\ud574\uc8fc\uc138\uc694.", Toast.LENGTH_SHORT).show();

		}
		return result;
	}

	public static void facebookPage(Context ctx, String fbKey, String url) {

		String facebookUrl = "https://www.facebook.com/" + url;
		String facebookName = "fb://profile/" + fbKey;

		Intent facebookIntent = new Intent(Intent.ACTION_VIEW);

		facebookIntent.setData(Uri.parse(facebookName));
		PackageManager manager = ctx.getPackageManager();
		List<ResolveInfo> infos = manager.queryIntentActivities(facebookIntent, PackageManager.MATCH_DEFAULT_ONLY);
		// fall back to the web page when no app handles the profile link
		if (infos.size() == 0) {
			facebookIntent.setData(Uri.parse(facebookUrl));
		}

		ctx.startActivity(facebookIntent);
	}
}
