// Stand-in for the in-app billing helper: answers unpaid. Setup succeeds, the inventory holds
// nothing, a purchase flow fails. Tests answer paid by overriding or shadowing these methods.
package com.ixvelio.inapp.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.List;

public class IabHelper {
	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inventory);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase purchase);
	}

	public interface OnConsumeFinishedListener {
		void onConsumeFinished(Purchase purchase, IabResult result);
	}

	private int mRequestCode = -1;

	public IabHelper(Context context, String base64PublicKey) {
	}

	/**
	 * Calls the listener at once; the real helper answers only after the billing service connects.
	 */
	public void startSetup(OnIabSetupFinishedListener listener) {
		listener.onIabSetupFinished(new IabResult(IabResult.OK, "Setup successful."));
	}

	public void queryInventoryAsync(boolean querySkuDetails, List<String> skus, QueryInventoryFinishedListener listener) {
		listener.onQueryInventoryFinished(new IabResult(IabResult.OK, "Inventory refresh successful."), new Inventory());
	}

	public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener, String payload) {
		mRequestCode = requestCode;
		listener.onIabPurchaseFinished(new IabResult(3, "Billing unavailable."), null);
	}

	public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
		listener.onConsumeFinished(purchase, new IabResult(IabResult.OK, "Consumed " + purchase.getSku()));
	}

	/**
	 * Only compares the request code; the result data is never read.
	 */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return requestCode == mRequestCode;
	}

	public void dispose() {
		mRequestCode = -1;
	}
}
