// Stand-in for the Igaworks SDK: one reward item.
package com.igaworks.interfaces;

public interface IgawRewardItem {
	int getRewardQuantity();

	void didGiveRewardItem();
}
