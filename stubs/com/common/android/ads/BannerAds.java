// Stand-in for the ad SDK: banner ads; no ad is ever shown, so each call does nothing
package com.common.android.ads;

import android.content.Context;

public class BannerAds {
	private static BannerAds instance;

	public static BannerAds getInstance(Context context) {
		if (instance == null) {
			instance = new BannerAds();
		}
		return instance;
	}

	public void setDebugMode(boolean debugMode) {
	}

	public void setAutoShow(boolean autoShow) {
	}

	// no ad network: nothing to load
	public void preload() {
	}

	public void show() {
	}

	public void remove() {
	}
}
