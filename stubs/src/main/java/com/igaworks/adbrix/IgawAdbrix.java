// Stand-in for the Igaworks Adbrix analytics: records nothing.
package com.igaworks.adbrix;

public class IgawAdbrix {
	public static void retention(String activityName) {
	}

	public static void retention(String activityName, String subActivityName) {
	}

	public static void firstTimeExperience(String activityName, String subActivityName) {
	}

	public static void buy(String productId) {
	}
}
