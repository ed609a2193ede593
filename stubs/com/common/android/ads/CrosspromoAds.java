// Stand-in for the ad SDK: cross-promotion ads; none is ever available, so show() reports a failure
package com.common.android.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.common.android.ads.listener.CrosspromoAdsListener;

public class CrosspromoAds {
	private static CrosspromoAds instance;
	private CrosspromoAdsListener listener;

	public static CrosspromoAds getInstance(Context context) {
		if (instance == null) {
			instance = new CrosspromoAds();
		}
		return instance;
	}

	public void setAdsListener(CrosspromoAdsListener listener) {
		this.listener = listener;
	}

	public void setDebugMode(boolean debugMode) {
	}

	// no ad network: nothing to load
	public void preload() {
	}

	// posts the failure to the listener set when the post runs
	public void show() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onCrosspromoFailed(AdsErrorCode.NO_FILL);
				}
			}
		});
	}
}
