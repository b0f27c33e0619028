/*
 * Creates a smart-banner ad view for an ad unit, attaches it to the bottom of a caller's
 * RelativeLayout at 50dp height, starts loading an ad and returns the view to the caller.
 */
package com.ixvelio.adlibrary.view;

import android.content.Context;
import android.util.TypedValue;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AdMobAdViewForJava {
    /**
     * Holds the view from the latest addView call; each call replaces it, so it tracks one banner
     * at a time.
     */
    private static AdView mAdView;

    public static AdView addView(Context ctx, String adCode, RelativeLayout viewGroup) {
        mAdView = new AdView(ctx);
        mAdView.setAdUnitId(adCode);
        mAdView.setAdSize(AdSize.SMART_BANNER);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdFailedToLoad(int i) {

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdLeftApplication() {

            }
        });

        // Converts 50dp to pixels by screen density and truncates, e.g. density 2.75 gives 137.5,
        // stored as 137.
        int bannerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50f, ctx.getResources().getDisplayMetrics());
        RelativeLayout.LayoutParams rParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, bannerHeight);
        rParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rParams.addRule(RelativeLayout.CENTER_VERTICAL);

        viewGroup.addView(mAdView, rParams);
        AdRequest adRequest = new AdRequest.Builder().build();

        mAdView.loadAd(adRequest);

        return mAdView;
    }
}
