// Stand-in for the ad SDK: banner ads; no ad is ever shown, only flags are kept
package com.common.android.ads;

import android.content.Context;

public class BannerAds {
	private static BannerAds instance;
	private boolean debugMode, autoShow, requested, shown;

	public static BannerAds getInstance(Context context) {
		if (instance == null) {
			instance = new BannerAds();
		}
		return instance;
	}

	public void setDebugMode(boolean debugMode) {
		this.debugMode = debugMode;
	}

	public void setAutoShow(boolean autoShow) {
		this.autoShow = autoShow;
	}

	// no ad network: the request is only remembered
	public void preload() {
		requested = true;
	}

	public void show() {
		shown = true;
	}

	public void remove() {
		shown = false;
	}
}
