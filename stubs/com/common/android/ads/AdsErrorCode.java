// Stand-in for the ad SDK: why an ad failed
package com.common.android.ads;

public enum AdsErrorCode {
	NO_FILL
}
