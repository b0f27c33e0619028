// Stand-in for the Igaworks Adpopcorn offer wall: shows nothing.
package com.igaworks.adpopcorn;

import android.content.Context;

import com.igaworks.adpopcorn.interfaces.IAdPOPcornEventListener;

public class IgawAdpopcorn {
	public static void setEventListener(Context context, IAdPOPcornEventListener listener) {
	}

	public static void openOfferWall(Context context) {
	}
}
