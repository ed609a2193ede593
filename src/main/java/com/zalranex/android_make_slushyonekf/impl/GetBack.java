/*
 * Single-method callback that a closing layer calls on its caller.
 */
package com.zalranex.android_make_slushyonekf.impl;

public interface  GetBack {
	void getBack();
}
