/*
 * Static accessors over one private SharedPreferences file, "ADLIBRARY", that keep the ad
 * library's state between runs: shown flags, alert, CPM and live CPM codes with their package
 * pairs, timers, group, domain, operator, ad network keys and the server's ad choices. Each setter
 * writes with commit, which blocks the calling thread until the write finishes, and each getter
 * returns a fixed default when its key is absent. Paired values are written in one commit and read
 * back as two-element arrays. Only setRefreshTime and addAlertCode read a stored value before
 * writing.
 */
package com.ixvelio.adlibrary.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixvelio.adlibrary.ADViewConstant;

public class LibPreferences {

	/**
	 * Every method opens this same file in MODE_PRIVATE, so all keys below share one namespace and
	 * a new key name must not repeat an existing one.
	 */
	static private String PREFERNECES_NAME = "ADLIBRARY";
	static private String ISSHOWED_ALERT = "isShowedAlert";
	static private String ISSHOWED_FRONT_ADVIEW = "isShowedFrontAdview";
	/**
	 * Comma-separated list of alert codes, built by addAlertCode and cleared by setRefreshTime
	 * when the refresh time changes.
	 */
	static private String ALERT_CODE = "alertCode";
	static private String ALERT_PACKAGE = "alertPackage";
	static private String ALERT_PACKAGE_CODE = "alertPackageCode";
	static private String CPM_CODE = "CPMCode";
	static private String CPM_PACKAGE = "CPMPackage";
	static private String CPM_PACKAGE_CODE = "CPMPackageCode";
	/**
	 * Timers are stored as longs, unlike the string values around them.
	 */
	static private String CPM_TIMER = "CPMTimer";
	static private String LIVE_CPM_CODE = "liveCPMCode";
	static private String LIVE_CPM_PACKAGE = "liveCPMPackage";
	static private String LIVE_CPM_PACKAGE_CODE = "liveCPMPackageCode";
	static private String LIVE_CPM_TIMER = "liveCPMTimer";
	static private String GROUP_CODE = "groupCode";
	static private String DOMAIN = "domain";
	static private String OPERATOR = "operator";

	/**
	 * Install bookkeeping keys; the ready code and its type are always saved as a pair by
	 * setInstallReadyCode.
	 */
	static private String INSTALLED_PKG_CODE = "installedPkgCode";
	static private String INSTALLE_READY_CODE = "installReadyCode";
	static private String INSTALLE_READY_STTYPE = "installReadyCodeStType";

	/**
	 * Holds the integer domain selector, separate from the "domain" key, which setBaseInfo fills
	 * with the server domain code string.
	 */
	static private String RUN_DOMAIN = "run_domain";
	static private String ADAM_KEY = "adam_key";
	static private String ADMOB_KEY = "admob_key";
	static private String CAULY_KEY = "cauly_key";

	/**
	 * Values taken from the Intro reply by InitAdView's response handler.
	 */
	static private String REFRESH_TIME = "refresh_time";
	static private String BANNER_AD = "banner_ad";
	static private String OFFERWALL_AD = "offerwall_ad";

	/**
	 * Keeps the alert code list only while the refresh time stays the same: the first call stores
	 * the time; a different time, say "12" after "10", stores it and clears ALERT_CODE; an equal
	 * time writes nothing.
	 */
	static public void setRefreshTime(Context _context, String refreshTime) {

		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor sp_editor = sp.edit();
		String oldTime = sp.getString(REFRESH_TIME, "");
		// An empty stored value is treated as never saved, and only the time is written.
		if("".equals(oldTime)){

			sp_editor.putString(REFRESH_TIME, refreshTime);
			sp_editor.commit();

		} else if(!oldTime.equals(refreshTime)) {/* 설정된 시간과 같을경우 다시 광고를 보여주지 않는다.*/

			sp_editor.putString(REFRESH_TIME, refreshTime);
			sp_editor.putString(ALERT_CODE, "");
			sp_editor.commit();

		}
		return;
	}

	/**
	 * Overwrites the offerwall choice; a null argument, as with any putString, removes the key, so
	 * the getter's default applies again.
	 */
	static public void setOfferWallAd(Context _context, String ad) {

		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor sp_editor = sp.edit();
		sp_editor.putString(OFFERWALL_AD, ad);
		sp_editor.commit();
		return;
	}

	static public String getOfferWallAd(Context _context) {

		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		// Falls back to "TNK" when nothing has been stored.
		return sp.getString(OFFERWALL_AD, "TNK");
	}

	/**
	 * Same overwrite as the offerwall setter, for the front banner choice from the Intro reply.
	 */
	static public void setFrontBannerAd(Context _context, String ad) {

		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor sp_editor = sp.edit();
		sp_editor.putString(BANNER_AD, ad);
		sp_editor.commit();
		return;
	}

	static public String getFrontBannerAd(Context _context) {

		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		// Falls back to "Cauly" when nothing has been stored.
		return sp.getString(BANNER_AD, "Cauly");
	}

	/**
	 * InitAdView resets this flag to false on every start; getIsShowedAlert reads false when it
	 * was never written.
	 */
	static public void setIsShowedAlert(Context _context, boolean isShow) {
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor sp_editor = sp.edit();
		sp_editor.putBoolean(ISSHOWED_ALERT, isShow);
		sp_editor.commit();
		return;
	}
	
	static public boolean getIsShowedAlert(Context _context) {
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		return sp.getBoolean(ISSHOWED_ALERT, false);
	}
	
	/**
	 * Same pattern as the alert flag: reset to false by each start-up and read as false when
	 * absent.
	 */
	static public void setIsShowedFrontAdview(Context _context, boolean isShow) {
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor sp_editor = sp.edit();
		sp_editor.putBoolean(ISSHOWED_FRONT_ADVIEW, isShow);
		sp_editor.commit();
		return;
	}
	
	static public boolean getIsShowedFrontAdview(Context _context) {
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		return sp.getBoolean(ISSHOWED_FRONT_ADVIEW, false);
	}
	
	/**
	 * Replaces the whole comma-separated list with the given value, unlike addAlertCode, which
	 * appends.
	 */
	static public void setAlertCode(Context _context, String alertCode) {
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor sp_editor = sp.edit();
		sp_editor.putString(ALERT_CODE, alertCode);
		sp_editor.commit();
		return;
	}

	/**
	 * Appends one code to the comma-separated list: with "" stored, adding "7" gives "7"; adding
	 * "9" next gives "7,9". Duplicates are kept, and a code containing a comma becomes several
	 * entries when read.
	 */
	static public void addAlertCode(Context _context, String alertCode) {
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		String savedAlert = sp.getString(ALERT_CODE, "");
		if(!savedAlert.equals("")) {
			savedAlert += "," + alertCode;
		} else {
			savedAlert = alertCode;
		}
		SharedPreferences.Editor sp_editor = sp.edit();
		sp_editor.putString(ALERT_CODE, savedAlert);
		sp_editor.commit();
		return;
	}
	
	/**
	 * Splits the stored list on commas; with nothing stored, split returns one empty string, not
	 * an empty array, so callers get [""].
	 */
	static public String[] getAlertCode(Context _context) {
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		String[] savedAlertCode = sp.getString(ALERT_CODE, "").split(",");
		return savedAlertCode;
	}
	
	/**
	 * Package and code are written in one commit so they stay a matching pair.
	 */
	static public void setAlertPackageCode(Context _context, String pkg, String alertCode) {
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor sp_editor = sp.edit();
		sp_editor.putString(ALERT_PACKAGE, pkg);
		sp_editor.putString(ALERT_PACKAGE_CODE, alertCode);
		sp_editor.commit();
		return;
	}
	
	/**
	 * Returns {package, code}, with "" for either part that was never stored.
	 */
	static public String[] getAlertPackageCode(Context _context) {
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		String[] packageCodePair = new String[]{sp.getString(ALERT_PACKAGE, ""), sp.getString(ALERT_PACKAGE_CODE, "")}; 
		return packageCodePair;
	}
	
	/**
	 * Single CPM code, separate from the package-code pair kept by setCPMPackageCode.
	 */
	static public void setCPMCode(Context _context, String CPMCode) {
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor sp_editor = sp.edit();
		sp_editor.putString(CPM_CODE, CPMCode);
		sp_editor.commit();
		return;
	}

	/**
	 * Empty when no CPM code has been stored.
	 */
	static public String getCPMCode(Context _context) {
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		return sp.getString(CPM_CODE, "");
	}

	static public void setCPMPackageCode(Context _context, String pkg, String CPMCode) {
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor sp_editor = sp.edit();
		sp_editor.putString(CPM_PACKAGE, pkg);
		sp_editor.putString(CPM_PACKAGE_CODE, CPMCode);
		sp_editor.commit();
		return;
	}
	
	/**
	 * Returns {package, code} in the order setCPMPackageCode wrote them, "" where absent.
	 */
	static public String[] getCPMPackageCode(Context _context) {
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		String[] packageCodePair = new String[]{sp.getString(CPM_PACKAGE, ""), sp.getString(CPM_PACKAGE_CODE, "")}; 
		return packageCodePair;
	}

	static public void setCPMTimer(Context _context, long CPMTimer) {
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor sp_editor = sp.edit();
		sp_editor.putLong(CPM_TIMER, CPMTimer);
		sp_editor.commit();
		return;
	}

	/**
	 * Falls back to 2000 when no timer has been stored.
	 */
	static public long getCPMTimer(Context _context) {
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		return sp.getLong(CPM_TIMER, 2000);
	}
	
	static public void setLiveCPMPackageCode(Context _context, String pkg, String liveCPMCode) {
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor sp_editor = sp.edit();
		sp_editor.putString(LIVE_CPM_PACKAGE, pkg);
		sp_editor.putString(LIVE_CPM_PACKAGE_CODE, liveCPMCode);
		sp_editor.commit();
		return;
	}
	
	/**
	 * Returns {package, code}, "" where absent.
	 */
	static public String[] getLiveCPMPackageCode(Context _context) {
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		String[] packageCodePair = new String[]{sp.getString(LIVE_CPM_PACKAGE, ""), sp.getString(LIVE_CPM_PACKAGE_CODE, "")}; 
		return packageCodePair;
	}
	
	/**
	 * Single live CPM code, separate from the pair kept by setLiveCPMPackageCode.
	 */
	static public void setLiveCPMCode(Context _context, String liveCPMCode) {
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor sp_editor = sp.edit();
		sp_editor.putString(LIVE_CPM_CODE, liveCPMCode);
		sp_editor.commit();
		return;
	}

	static public String getLiveCPMCode(Context _context) {
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		return sp.getString(LIVE_CPM_CODE, "");
	}

	static public void setLiveCPMTimer(Context _context, long LIVECPMTimer) {
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor sp_editor = sp.edit();
		sp_editor.putLong(LIVE_CPM_TIMER, LIVECPMTimer);
		sp_editor.commit();
		return;
	}

	/**
	 * Same 2000 fallback as the CPM timer.
	 */
	static public long getLiveCPMTimer(Context _context) {
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		return sp.getLong(LIVE_CPM_TIMER, 2000);
	}
	
	static public void setGroupCode(Context _context, String GroupCode) {
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor sp_editor = sp.edit();
		sp_editor.putString(GROUP_CODE, GroupCode);
		sp_editor.commit();
		return;
	}

	/**
	 * Empty until InitAdView stores the group of the first Apps entry from a reply.
	 */
	static public String getGroupCode(Context _context) {
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		return sp.getString(GROUP_CODE, "");
	}
	
	/**
	 * InitAdView passes the server domain code, such as "A00001", and the network operator string,
	 * which may be empty.
	 */
	static public void setBaseInfo(Context _context, String domain, String operator) {
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor sp_editor = sp.edit();
		sp_editor.putString(DOMAIN, domain);
		sp_editor.putString(OPERATOR, operator);
		sp_editor.commit();
		return;
	}
	
	/**
	 * Returns {domain code, operator}, "" where absent.
	 */
	static public String[] getBaseInfo(Context _context) {
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		String[] baseInfo = new String[]{sp.getString(DOMAIN, ""), sp.getString(OPERATOR, "")}; 
		return baseInfo;
	}
	
	/**
	 * Overwrites the single installed-package code; nothing here appends or merges.
	 */
	static public void setInstalledPkgCode(Context _context, String installedPkgCode) {
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor sp_editor = sp.edit();
		sp_editor.putString(INSTALLED_PKG_CODE, installedPkgCode);
		sp_editor.commit();
		return;
	}
	
	/**
	 * Empty when nothing has been stored.
	 */
	static public String getInstalledPkgCode(Context _context) {
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		return sp.getString(INSTALLED_PKG_CODE, "");
	}
	
	/**
	 * The install-ready code and its type are written together in one commit.
	 */
	static public void setInstallReadyCode(Context _context, String installReadyCode, String STtype) {
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor sp_editor = sp.edit();
		sp_editor.putString(INSTALLE_READY_CODE, installReadyCode);
		sp_editor.putString(INSTALLE_READY_STTYPE, STtype);
		sp_editor.commit();
		return;
	}
	
	/**
	 * Returns {code, type}, "" where absent.
	 */
	static public String[] getInstallReadyCode(Context _context) {
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		String[] installReadyCode = new String[]{sp.getString(INSTALLE_READY_CODE, ""), sp.getString(INSTALLE_READY_STTYPE, "")}; 
		return installReadyCode;
	}
	
	/**
	 * Stores the ADViewConstant domain selector as an int under RUN_DOMAIN.
	 */
	static public void setDomain(Context _context, int domain) {
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor sp_editor = sp.edit();
		sp_editor.putInt(RUN_DOMAIN, domain);
		sp_editor.commit();
		return;
	}

	/**
	 * Defaults to DOMAIN_21G (0) when start-up never stored a selector.
	 */
	static public int getDomain(Context _context) {
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		return sp.getInt(RUN_DOMAIN, ADViewConstant.DOMAIN_21G);
	}

	/**
	 * Both banner keys are written in one commit.
	 */
	static public void setBottomKey(Context _context, String adamkey, String admobkey) {
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor sp_editor = sp.edit();
		sp_editor.putString(ADAM_KEY, adamkey);
		sp_editor.putString(ADMOB_KEY, admobkey);
		sp_editor.commit();
		return;
	}

	/**
	 * Returns {adam key, admob key}, "" where absent.
	 */
	static public String[] getBottomKey(Context _context) {
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		String[] bottomKey = new String[]{sp.getString(ADAM_KEY, ""), sp.getString(ADMOB_KEY, "")};
		return bottomKey;
	}

	static public void setCaulyKey(Context _context, String caulykey) {
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor sp_editor = sp.edit();
		sp_editor.putString(CAULY_KEY, caulykey);
		sp_editor.commit();
		return;
	}

	/**
	 * Empty unless the five-argument startInitAdView stored a Cauly key.
	 */
	static public String getCaulyKey(Context _context) {
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		return sp.getString(CAULY_KEY, "");
	}


}
