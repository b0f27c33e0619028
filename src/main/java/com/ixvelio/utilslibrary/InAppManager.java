/*
 * Wraps an IabHelper for two billing flows. getInAppInfo runs setup and then an inventory query,
 * reporting the inventory and the details of the requested SKUs through InAppInfoListener.
 * launchPurchase starts a purchase under RC_REQUEST, checks the returned developer payload against
 * the one it sent, reports the SKU and then consumes the purchase. Results come back through
 * listener callbacks rather than return values.
 */
package com.ixvelio.utilslibrary;

import android.app.Activity;
import android.content.Context;

import com.ixvelio.inapp.util.IabHelper;
import com.ixvelio.inapp.util.IabResult;
import com.ixvelio.inapp.util.Inventory;
import com.ixvelio.inapp.util.Purchase;
import com.ixvelio.inapp.util.SkuDetails;

import java.util.ArrayList;
import java.util.List;

public class InAppManager{
	/**
	 * Request code tagging purchase flows started by both launchPurchase overloads.
	 */
	public static final int RC_REQUEST = 10001;

	public interface InAppInfoListener{
		public void onInventory(Inventory inventory);
		public void onSuccess(List<SkuDetails> skuList);
		public void onFailed(String msg);
	}

	public interface LaunchPurchaseListener{
		public void onSuccess(String sku);
		public void onFailed(String msg);
	}


	/**
	 * A queried inventory goes to onInventory, then the details of the asked SKUs to onSuccess.
	 * Query failures and exceptions both go to onFailed.
	 */
	public static void getInAppInfo(Context ctx, final IabHelper iab, final List<String> list, final InAppInfoListener listener){
		iab.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			public void onIabSetupFinished(IabResult result) {
				try{
					if (result.isFailure()) {
						listener.onFailed("Error purchasing: " + result);
					}
					else {
						// Setup done, query the inventory of owned items.
						iab.queryInventoryAsync(true, list, new IabHelper.QueryInventoryFinishedListener() {
							@Override
							public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
								if (iab == null) return;

								// Is it a failure?
								if (result.isFailure()) {
									listener.onFailed("Failed to query inventory: " + result);
									return;
								}

								listener.onInventory(inventory);

								List<SkuDetails> skuList = new ArrayList<SkuDetails>();
								// Keeps the requested order and drops SKUs with no details, so
								// requesting [a, b] when only a is known yields [a].
								for (String sku : list) {
									SkuDetails details = inventory.getSkuDetails(sku);
									if (details != null) skuList.add(details);
								}
								listener.onSuccess(skuList);
							}
						});
					}

				}catch (Exception e){
					listener.onFailed("Query inventory failed: " + result);
				}
			}
		});
	}

	public static void launchPurchase(final Activity act, final IabHelper iab, String item, final String payload, final LaunchPurchaseListener listener){
		iab.launchPurchaseFlow(act, item, RC_REQUEST, new IabHelper.OnIabPurchaseFinishedListener() {
			public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
				try{
					if (result.isFailure()) {
						listener.onFailed("Error purchasing: " + result);
						return;
					}
					// A null payload makes equals throw, which the catch below turns into
					// onFailed.
					if (!verifyDeveloperPayload(purchase, payload)) {
						listener.onFailed("Error purchasing. Authenticity verification failed.");
						return;
					}

					//SUCCESS PURCHASE
					listener.onSuccess(purchase.getSku());
					// onSuccess fires before consumption starts; consuming lets the same SKU be
					// bought again, and the consume result is ignored.
					iab.consumeAsync(purchase, new IabHelper.OnConsumeFinishedListener() {
						@Override
						public void onConsumeFinished(Purchase purchase, IabResult result) {
						}
					});
				}catch (Exception e){
					listener.onFailed("Error purchasing: " + result);
				}
			}
		}, payload);
	}

	/**
	 * Leaves payload checking and consumption to the caller's listener.
	 */
	public static void launchPurchase(Activity act, IabHelper iab, String item, final String payload, IabHelper.OnIabPurchaseFinishedListener l){
		iab.launchPurchaseFlow(act, item, RC_REQUEST, l, payload);
	}


	public static boolean verifyDeveloperPayload(Purchase p) {
		String payload = p.getDeveloperPayload();

		return true;
	}
	/**
	 * True only when the payload stored on the purchase equals the expected one, matched
	 * case-sensitively.
	 */
	public static boolean verifyDeveloperPayload(Purchase p, String payload) {
		String payloadSource = p.getDeveloperPayload();
		return payload.equals(payloadSource) ;
	}
}
