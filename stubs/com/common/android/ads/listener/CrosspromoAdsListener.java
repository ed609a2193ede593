// Stand-in for the ad SDK: the listener of cross-promotion ads
package com.common.android.ads.listener;

import com.common.android.ads.AdsErrorCode;

public interface CrosspromoAdsListener {
	void onCrosspromoLoaded();

	void onCrosspromoFailed(AdsErrorCode errorCode);

	void onCrosspromoExpanded();

	void onCrosspromoCollapsed();

	void onCrosspromoClicked();
}
