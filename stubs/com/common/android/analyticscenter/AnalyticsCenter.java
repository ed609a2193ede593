// Stand-in for the ad SDK: the analytics service; it records nothing beyond flags
package com.common.android.analyticscenter;

import android.content.Context;

public class AnalyticsCenter {
	private static AnalyticsCenter instance;
	private boolean debugMode, sessionStarted;

	public static AnalyticsCenter getInstace() {
		if (instance == null) {
			instance = new AnalyticsCenter();
		}
		return instance;
	}

	public void setDebugMode(boolean debugMode) {
		this.debugMode = debugMode;
	}

	public void startSession(Context context, int platform) {
		sessionStarted = true;
	}
}
