/*
 * Base activity that adds banner views from three ad networks to a caller-supplied RelativeLayout
 * through helper classes. For the Cauly and Adam banners it hides the view when loading fails and
 * shows it when an ad arrives; AdMob banners get no listener here.
 */
package com.ixvelio.adlibrary;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixvelio.adlibrary.view.AdMobAdViewForJava;
import com.ixvelio.adlibrary.view.AdamAdViewForJava;
import com.ixvelio.adlibrary.view.CaulyAdViewForJava;
import com.fsn.cauly.CaulyAdView;
import com.fsn.cauly.CaulyAdViewListener;
import com.google.android.gms.ads.AdView;

import net.daum.adam.publisher.impl.AdError;

public class AdActivity extends Activity implements CaulyAdViewListener {

	public AdView addAdmobView(String adId, RelativeLayout parentView) {
		AdView mAdview;
		mAdview = AdMobAdViewForJava.addView(this, adId, parentView);
		return mAdview;
	}

	public CaulyAdView addCaulyView(String adId, RelativeLayout parentView) {
		CaulyAdView mCaulyAdView;
		// Passes this activity as the listener, so onReceiveAd and onFailedToReceiveAd below
		// control the visibility of every Cauly view made here.
		mCaulyAdView = CaulyAdViewForJava.addView(this, adId, parentView, this);
		return mCaulyAdView;
	}

	public net.daum.adam.publisher.AdView addAdamView(String adId, RelativeLayout parentView) {
		// Declared final so the anonymous listeners below can capture it and toggle its
		// visibility.
		final net.daum.adam.publisher.AdView adview = AdamAdViewForJava.addView(this, adId, parentView);

		adview.setOnAdClickedListener(new net.daum.adam.publisher.AdView.OnAdClickedListener() {
			@Override
			public void OnAdClicked() {
			}
		});

		adview.setOnAdFailedListener(new net.daum.adam.publisher.AdView.OnAdFailedListener() {
			@Override
			public void OnAdFailed(AdError error, String message) {
				// INVISIBLE rather than GONE, so the banner keeps its space in the layout.
				adview.setVisibility(View.INVISIBLE);
			}
		});

		adview.setOnAdLoadedListener(new net.daum.adam.publisher.AdView.OnAdLoadedListener() {
			@Override
			public void OnAdLoaded() {
				adview.setVisibility(View.VISIBLE);
			}
		});

		adview.setOnAdWillLoadListener(new net.daum.adam.publisher.AdView.OnAdWillLoadListener() {
			@Override
			public void OnAdWillLoad(String url) {
			}
		});

		adview.setOnAdClosedListener(new net.daum.adam.publisher.AdView.OnAdClosedListener() {
			@Override
			public void OnAdClosed() {
			}
		});

		return adview;
	}

	@Override
	public void onReceiveAd(CaulyAdView ad, boolean isChargableAd) {
		ad.setVisibility(View.VISIBLE);
	}

	@Override
	public void onCloseLandingScreen(CaulyAdView ad) {
	}

	/**
	 * A failed Cauly load hides the view but keeps its place in the layout; the error code and
	 * message are not used.
	 */
	@Override
	public void onFailedToReceiveAd(CaulyAdView ad, int errorCode,
			String errorMsg) {
		ad.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onShowLandingScreen(CaulyAdView ad) {
	}
}
