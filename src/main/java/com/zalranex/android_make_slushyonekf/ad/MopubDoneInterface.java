package com.zalranex.android_make_slushyonekf.ad;

/**
 *   if come back,MopubDone
 *
 */
public interface MopubDoneInterface {

	/**
	 * Called instead of popping the scene when the loading layer closes.
	 */
	void mopubDone();


}
