// Stand-in for the Igaworks SDK: the reward listener.
package com.igaworks.interfaces;

public interface IgawRewardItemEventListener {
	void onGetRewardInfo(boolean isSuccess, String message, IgawRewardItem[] items);

	void onDidGiveRewardItemResult(boolean isSuccess, String message, int resultCode, String rewardKey);
}
