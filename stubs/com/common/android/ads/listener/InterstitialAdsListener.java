// Stand-in for the ad SDK: the listener of interstitial ads
package com.common.android.ads.listener;

import com.common.android.ads.AdsErrorCode;

public interface InterstitialAdsListener {
	void onInterstitialLoaded();

	void onInterstitialFailed(AdsErrorCode errorCode);

	void onInterstitiaExpanded();

	void onInterstitiaCollapsed();

	void onInterstitialClicked();
}
