// Stand-in for the in-app billing helper: the owned purchases.
package com.ixvelio.inapp.util;

public class Inventory {
	private final Purchase[] mPurchases;

	public Inventory(Purchase... purchases) {
		mPurchases = purchases;
	}

	public Purchase getPurchase(String sku) {
		for (Purchase p : mPurchases) {
			if (p.getSku().equals(sku)) {
				return p;
			}
		}
		return null;
	}

	// The stand-in's store has no product details.
	public SkuDetails getSkuDetails(String sku) {
		return null;
	}
}
