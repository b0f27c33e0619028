// Stand-in for the Tapjoy SDK: the earned points notifier.
package com.tapjoy;

public interface TapjoyEarnedPointsNotifier {
	void earnedTapPoints(int amount);
}
