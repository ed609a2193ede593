// Stand-in for the ad SDK: full-screen ads; none is ever available, so show() reports a failure
package com.common.android.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.common.android.ads.listener.InterstitialAdsListener;

public class InterstitialAds {
	private static InterstitialAds instance;
	private InterstitialAdsListener listener;

	public static InterstitialAds getInstance(Context context) {
		if (instance == null) {
			instance = new InterstitialAds();
		}
		return instance;
	}

	public void setAdsListener(InterstitialAdsListener listener) {
		this.listener = listener;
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
					listener.onInterstitialFailed(AdsErrorCode.NO_FILL);
				}
			}
		});
	}
}
