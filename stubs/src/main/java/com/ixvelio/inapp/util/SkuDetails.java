// Stand-in for the in-app billing helper: a product's details.
package com.ixvelio.inapp.util;

public class SkuDetails {
	private final String mPrice;

	public SkuDetails(String price) {
		mPrice = price;
	}

	public String getPrice() {
		return mPrice;
	}
}
