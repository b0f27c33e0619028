// Stand-in for the Daum Adam ad SDK: the banner, a plain View that loads no ad.
package net.daum.adam.publisher;

import android.content.Context;
import android.view.View;

import net.daum.adam.publisher.impl.AdError;

public class AdView extends View {
	public interface OnAdClickedListener {
		void OnAdClicked();
	}

	public interface OnAdFailedListener {
		void OnAdFailed(AdError error, String message);
	}

	public interface OnAdLoadedListener {
		void OnAdLoaded();
	}

	public interface OnAdWillLoadListener {
		void OnAdWillLoad(String url);
	}

	public interface OnAdClosedListener {
		void OnAdClosed();
	}

	public AdView(Context context) {
		super(context);
	}

	public void setClientId(String clientId) {
	}

	/**
	 * Listeners are dropped, so none ever fires; the Ad@m SDK calls them on ad events.
	 */
	public void setOnAdClickedListener(OnAdClickedListener l) {
	}

	public void setOnAdFailedListener(OnAdFailedListener l) {
	}

	public void setOnAdLoadedListener(OnAdLoadedListener l) {
	}

	public void setOnAdWillLoadListener(OnAdWillLoadListener l) {
	}

	public void setOnAdClosedListener(OnAdClosedListener l) {
	}
}
