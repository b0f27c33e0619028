// Stand-in for the ad library's home app list listener.
package com.ixvelio.adlibrary.listener;

public interface MainHomeAppListListener {
	void FrontAdWillAppear();

	void FrontAdDidAppear();

	void FrontAdFailed();
}
