/*
 * Builds a banner view from an ad code with fixed builder options, attaches it to the bottom of a
 * caller's RelativeLayout at 50dp height, and keeps it in a static field. One overload installs an
 * empty listener and returns nothing; the other installs the caller's listener and returns the
 * view so events and lifecycle can be handled outside.
 */
package com.ixvelio.adlibrary.view;

import android.content.Context;
import android.util.TypedValue;
import android.widget.RelativeLayout;

import com.fsn.cauly.CaulyAdInfo;
import com.fsn.cauly.CaulyAdInfoBuilder;
import com.fsn.cauly.CaulyAdView;
import com.fsn.cauly.CaulyAdViewListener;

public class CaulyAdViewForJava {

    /**
     * Shared by both overloads and overwritten on each call, so it points at the most recently
     * added banner.
     */
    private static CaulyAdView mAdView = null;

    public static void addView(final Context ctx, final String adCode, final RelativeLayout viewGroup) {

        // The effect and bannerHeight values go to the builder as the strings shown; the ad code
        // is the only caller input to the ad settings.
        CaulyAdInfo adInfo = new CaulyAdInfoBuilder(adCode).effect("None").bannerHeight("Fixed").build();
        mAdView = new CaulyAdView(ctx);
        mAdView.setAdInfo(adInfo);
        mAdView.setAdViewListener(new CaulyAdViewListener() {
            @Override
            public void onReceiveAd(CaulyAdView caulyAdView, boolean b) {
            }

            @Override
            public void onFailedToReceiveAd(CaulyAdView caulyAdView, int i, String s) {
            }

            @Override
            public void onShowLandingScreen(CaulyAdView caulyAdView) {
            }

            @Override
            public void onCloseLandingScreen(CaulyAdView caulyAdView) {
            }
        });

        int bannerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50f, ctx.getResources().getDisplayMetrics());
        RelativeLayout.LayoutParams rParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, bannerHeight);
        rParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rParams.addRule(RelativeLayout.CENTER_VERTICAL);

        viewGroup.addView(mAdView, rParams);
    }

    /**
     * Same setup as the first overload except the listener, which is the caller's own, so ad
     * events reach the caller.
     */
    public static CaulyAdView addView(final Context ctx, final String adCode,
                                      final RelativeLayout viewGroup,
                                      CaulyAdViewListener caulyAdViewListener) {

        CaulyAdInfo adInfo = new CaulyAdInfoBuilder(adCode).effect("None").bannerHeight("Fixed").build();
        mAdView = new CaulyAdView(ctx);
        mAdView.setAdInfo(adInfo);
        mAdView.setAdViewListener(caulyAdViewListener);

        int bannerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50f, ctx.getResources().getDisplayMetrics());
        RelativeLayout.LayoutParams rParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, bannerHeight);
        rParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rParams.addRule(RelativeLayout.CENTER_VERTICAL);

        viewGroup.addView(mAdView, rParams);

        return mAdView;
    }
}
