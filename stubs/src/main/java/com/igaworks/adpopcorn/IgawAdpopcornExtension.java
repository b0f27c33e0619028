// Stand-in for the Igaworks Adpopcorn SDK: reports no pending rewards to the reward listener.
package com.igaworks.adpopcorn;

import android.content.Context;

import com.igaworks.IgawCommon;
import com.igaworks.interfaces.IgawRewardItem;

public class IgawAdpopcornExtension {
	public static void getClientPendingRewardItems(Context context) {
		if (IgawCommon.rewardListener != null) {
			IgawCommon.rewardListener.onGetRewardInfo(true, "", new IgawRewardItem[0]);
		}
	}
}
