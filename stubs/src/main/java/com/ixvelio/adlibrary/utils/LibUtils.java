// Stand-in for the ad library's utilities: no ad server; the ad id and the TNK user name are a
// stable id for the install, the attendance call answers today's date from this machine's clock.
package com.ixvelio.adlibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.ixvelio.adlibrary.data.AlertData;
import com.ixvelio.adlibrary.data.CPMData;
import com.ixvelio.adlibrary.data.LiveCPMData;
import com.ixvelio.adlibrary.db.LibPreferences;
import com.ixvelio.adlibrary.http.HttpNetworkManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

public class LibUtils {
	public interface InitAdIdListener {
		void onComplete(String adId);
	}

	private static final String PROGRESS_TAG = "LibUtilsProgress";

	public static String getTnkUserName(Activity act) {
		SharedPreferences sp = act.getSharedPreferences("ADLIBRARY", Context.MODE_PRIVATE);
		String id = sp.getString("install_id", null);
		if (id == null) {
			id = UUID.randomUUID().toString();
			sp.edit().putString("install_id", id).commit();
		}
		return id;
	}

	public static void initAdId(Activity act, InitAdIdListener listener) {
		listener.onComplete(getTnkUserName(act));
	}

	public static void addProgressView(Context context, RelativeLayout parent) {
		ProgressBar bar = new ProgressBar(context);
		bar.setTag(PROGRESS_TAG);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		parent.addView(bar, params);
	}

	public static void removeProgressView(Context context, RelativeLayout parent) {
		parent.removeView(parent.findViewWithTag(PROGRESS_TAG));
	}

	public static void checkTodayReword(HttpNetworkManager.HttpNetworkListener listener) {
		String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
		listener.onComplete("{\"Item\":[{\"servertime\":\"" + today + "\"}]}");
	}

	public static void bottomAdInit(Context context, String adamKey, String admobKey) {
		LibPreferences.setBottomKey(context, adamKey, admobKey);
	}

	public static void selectCPMPackage(Activity act, ArrayList<CPMData> list) {
	}

	public static void selectLiveCPMPackage(Activity act, ArrayList<LiveCPMData> list) {
	}

	public static AlertData selectAlertData(Activity act, ArrayList<AlertData> list) {
		return list == null || list.isEmpty() ? null : list.get(0);
	}
}
