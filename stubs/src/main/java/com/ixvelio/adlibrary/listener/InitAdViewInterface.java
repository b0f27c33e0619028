// Stand-in for the ad library's init listener.
package com.ixvelio.adlibrary.listener;

import com.ixvelio.adlibrary.data.AlertData;
import com.ixvelio.adlibrary.data.AppsData;

import java.util.ArrayList;

public interface InitAdViewInterface {
	void onSuccessInitADView(AlertData alertData, ArrayList<AppsData> appsList);

	void onFailInitADView();
}
