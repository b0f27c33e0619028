// Stand-in for the ad library's home app list: a plain layout that shows nothing; back finishes the activity.
package com.ixvelio.adlibrary.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.ixvelio.adlibrary.data.AlertData;
import com.ixvelio.adlibrary.data.AppsData;
import com.ixvelio.adlibrary.listener.MainHomeAppListListener;

import java.util.ArrayList;

public class MainHomeAppListView extends RelativeLayout {
	public interface LifeCycleInterface {
		void onActivityResult(int requestCode, int resultCode, Intent data);

		void onBackPressed(Activity act);

		void onDestroy(Activity act);
	}

	private final LifeCycleInterface mLifeCycle = new LifeCycleInterface() {
		@Override
		public void onActivityResult(int requestCode, int resultCode, Intent data) {
		}

		@Override
		public void onBackPressed(Activity act) {
			act.finish();
		}

		@Override
		public void onDestroy(Activity act) {
		}
	};

	public MainHomeAppListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void SetMainHomeAppListListener(MainHomeAppListListener listener) {
	}

	public void initView(Activity act, RelativeLayout container, ArrayList<AppsData> appsList, AlertData alertData, boolean isOnlyApps) {
	}

	public void setInstallConfirmReceiver() {
	}

	public LifeCycleInterface getLifeCycleInterface() {
		return mLifeCycle;
	}
}
