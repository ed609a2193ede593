// Stand-in for the ad SDK: cross-promotion ads; none is ever available, so show() reports a failure
package com.common.android.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.common.android.ads.listener.CrosspromoAdsListener;

public class CrosspromoAds {
	private static CrosspromoAds instance;
	private CrosspromoAdsListener listener;
	private boolean debugMode, requested;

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
		this.debugMode = debugMode;
	}

	// no ad network: the request is only remembered
	public void preload() {
		requested = true;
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
