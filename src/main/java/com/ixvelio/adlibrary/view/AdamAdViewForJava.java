/*
 * Creates a banner view for a client id, makes it visible, places it at the bottom of a caller's
 * RelativeLayout at 50dp height and returns it to the caller.
 */
package com.ixvelio.adlibrary.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import net.daum.adam.publisher.AdView;

public class AdamAdViewForJava {

    /**
     * Replaced on every addView call, so it refers only to the latest banner.
     */
    private static AdView mAdamView = null;

    public static AdView addView(Context ctx, String adCode, RelativeLayout viewGroup){

        mAdamView = new AdView(ctx);
        mAdamView.setClientId(adCode);
        mAdamView.setVisibility(View.VISIBLE);

        int bannerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50f, ctx.getResources().getDisplayMetrics());
        RelativeLayout.LayoutParams rParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,bannerHeight);
        rParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rParams.addRule(RelativeLayout.CENTER_VERTICAL);

        viewGroup.addView(mAdamView, rParams);

        return mAdamView;
    }
}
