// Stand-in for the Cauly ad SDK: the banner, a plain View that loads no ad.
package com.fsn.cauly;

import android.content.Context;
import android.view.View;

public class CaulyAdView extends View {
	public CaulyAdView(Context context) {
		super(context);
	}

	public void setAdInfo(CaulyAdInfo info) {
	}

	public void setAdViewListener(CaulyAdViewListener listener) {
	}
}
