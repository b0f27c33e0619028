// Stand-in for the ad library's bottom banner: a plain View that loads no ad.
package com.ixvelio.adlibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class BottomAdView extends View {
	public BottomAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void removeADView() {
	}
}
