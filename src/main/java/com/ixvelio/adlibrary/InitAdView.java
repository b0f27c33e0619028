/*
 * Runs the library start-up request on a background thread: it resets the per-run shown flags,
 * stores the domain selector, server domain code and network operator, then posts the package and
 * these values to the Intro endpoint. The response handler parses the reply, stores refresh time,
 * banner and offerwall choices and the group code, lets LibUtils choose CPM, live CPM and alert
 * entries, and ends in onSuccessInitADView. A post that throws or a reply that fails to parse ends
 * in onFailInitADView instead.
 */
package com.ixvelio.adlibrary;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.ixvelio.adlibrary.data.AlertData;
import com.ixvelio.adlibrary.data.AppsData;
import com.ixvelio.adlibrary.data.CPMData;
import com.ixvelio.adlibrary.data.LiveCPMData;
import com.ixvelio.adlibrary.db.LibPreferences;
import com.ixvelio.adlibrary.http.HttpManager;
import com.ixvelio.adlibrary.http.JSONHandler;
import com.ixvelio.adlibrary.http.JsonResponseHandler;
import com.ixvelio.adlibrary.listener.InitAdViewInterface;
import com.ixvelio.adlibrary.utils.LibUtils;

import java.util.ArrayList;
import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 광고를 초기화하기 위한 클래스
 * Interface를 설정해서, 초기화 종료 후 결과를 통보받게 한다.
 */
public class InitAdView {


	private Activity mAct = null;
	/*
	초기화 종료 콜백
	 */
	private InitAdViewInterface mInitAdViewInterface = null;

	public InitAdView(Activity act, InitAdViewInterface initAdViewInterface) {
		mAct = act;
		mInitAdViewInterface = initAdViewInterface;
	}
	
	/*
	초기화 시작
	주의) package 선언 필수!	
	request string must include package parameter.
	 */
	public void startInitAdView(final String packageName, final int _domain, final String adamKey, final String admobkey) {
		// The work runs off the calling thread, so startInitAdView returns before any preference
		// is reset or any result arrives.
		Thread thread = new Thread() {
			public void run() {
				LibUtils.bottomAdInit(mAct.getApplicationContext(), adamKey, admobkey);
				LibPreferences.setIsShowedFrontAdview(mAct.getApplicationContext(), false);	//전면 광고 보여줬는지 여부 설정
				LibPreferences.setIsShowedAlert(mAct.getApplicationContext(), false);	//얼럿 광고 보여줬는지 여부 설정
				LibPreferences.setDomain(mAct.getApplicationContext(), _domain);
				String domain = "";
				// Maps the selector to a server domain code; for example DOMAIN_7DAY (1) matches
				// neither test, falls to the else branch and sends "A00001".
				if(_domain == ADViewConstant.DOMAIN_21G) {
					domain = "A00002";
				} else if(_domain == ADViewConstant.DOMAIN_QUIZ_KING) {
					domain = "A00003";
				} else {
					domain = "A00001";
				}

				String operator = "";
				try{
					// If reading the operator throws, operator stays "" and that empty value is
					// still stored and sent.
					TelephonyManager tm = (TelephonyManager)mAct.getSystemService(Context.TELEPHONY_SERVICE);
					operator = tm.getNetworkOperator();
				} catch (Exception e) {
					
				}
				LibPreferences.setBaseInfo(mAct, domain, operator);
				Properties pro = new Properties();
				if(packageName == null) {
					pro = null;
				} else {
					pro.put("Package", packageName);
					pro.put("format", "json");
					pro.put("Domain", domain);
					pro.put("Operator", operator);
					pro.put("OS", "Android");
				}
				try {
					HttpManager.doPost(mAct.getApplicationContext(), ADViewConstant.API_URL + ADViewConstant.API_URL_INTRO, pro, mCheckPackageJsonResponseHandler);
				} catch (Exception e) {
					// Routes a thrown post into the same handler, so the interface still gets
					// onFailInitADView.
					mCheckPackageJsonResponseHandler.sendFailureMessage(e, e.toString());
				}
			}
		};
		thread.start();
	}

	public void startInitAdView(final String packageName, final int _domain, final String adamKey, final String admobkey, final String caulyKey) {
		// Stored on the calling thread, before the background work starts.
		LibPreferences.setCaulyKey(mAct.getApplicationContext(), caulyKey);
		startInitAdView(packageName, _domain, adamKey, admobkey);
	}


	/*
 	초기화 종료 콜백
 	 */
	JsonResponseHandler mCheckPackageJsonResponseHandler = new JsonResponseHandler() {
		public void onSuccess(JSONObject json) {
			JSONHandler jsonHandler;
			try {
				jsonHandler = new JSONHandler(json.toString(), 0);
				ArrayList<AlertData> alertDataList = jsonHandler.getAlertList();
				ArrayList<CPMData> CPMDataList = jsonHandler.getCPMList();
				ArrayList<LiveCPMData> liveCPMDataList = jsonHandler.getLiveCPMList();
				ArrayList<AppsData> appsDataList = jsonHandler.getAppsList();
				String refreshTime = jsonHandler.getRefreshTime();
				String bannerAd = jsonHandler.getBannerAd();
				String offerwallAd = jsonHandler.getOfferType();
				// setRefreshTime clears the stored alert codes whenever this time differs from the
				// saved one.
				LibPreferences.setRefreshTime(mAct, refreshTime);
				LibPreferences.setFrontBannerAd(mAct, bannerAd);
				LibPreferences.setOfferWallAd(mAct, offerwallAd);
				// Only the first Apps entry sets the group code; a null or empty list leaves the
				// previously stored code in place.
				if(appsDataList != null && appsDataList.size() != 0) {
					LibPreferences.setGroupCode(mAct, appsDataList.get(0).getGroup());
				}
				LibUtils.selectCPMPackage(mAct, CPMDataList);
				LibUtils.selectLiveCPMPackage(mAct, liveCPMDataList);
				AlertData mAlertData = LibUtils.selectAlertData(mAct, alertDataList);
				mInitAdViewInterface.onSuccessInitADView(mAlertData, appsDataList);
			} catch (JSONException e) {
				// Any exception, including one thrown from onSuccessInitADView itself, ends in
				// onFailure, so the interface can receive both callbacks for one start.
				onFailure(e);
			} catch (Exception e) {
				onFailure(e);
			}
		}

		public void onFailure(Throwable e) {
			mInitAdViewInterface.onFailInitADView();
			e.printStackTrace();
		}
	};
	
}
