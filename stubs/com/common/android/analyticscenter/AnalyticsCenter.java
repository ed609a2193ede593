// Stand-in for the ad SDK: the analytics service; it records nothing, so each call does nothing
package com.common.android.analyticscenter;

import android.content.Context;

public class AnalyticsCenter {
	private static AnalyticsCenter instance;

	public static AnalyticsCenter getInstace() {
		if (instance == null) {
			instance = new AnalyticsCenter();
		}
		return instance;
	}

	public void setDebugMode(boolean debugMode) {
	}

	public void startSession(Context context, int platform) {
	}
}
