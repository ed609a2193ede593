/*
 * Shows a full-screen loading layer while an interstitial or cross-promo ad plays, then leaves it
 * when the ad fails or closes. The constructor draws the logo and, in NORMAL_MODE only, starts a 5
 * s timeout. It then registers this layer as the ad singleton's listener and shows the ad 0.2 s
 * later. Both the timeout and the failed or collapsed callbacks unregister the listener. They then
 * call the done callback, or pop the scene if none is set. Shortly after, they clear the static
 * flags FoodApplication.IS_SHOW_ADS and isShowedLayer.
 */
package com.zalranex.android_make_slushyonekf.ad;

import android.os.Handler;
import android.util.Log;

import com.common.android.ads.AdsErrorCode;
import com.common.android.ads.BannerAds;
import com.common.android.ads.CrosspromoAds;
import com.common.android.ads.InterstitialAds;
import com.common.android.ads.listener.CrosspromoAdsListener;
import com.common.android.ads.listener.InterstitialAdsListener;
import com.zalranex.android_make_slushyonekf.FoodApplication;
import com.zalranex.android_make_slushyonekf.HomeActivity;
import com.make.framework.layers.BaseLayer;
import com.make.framework.sprtite.extend.MKSprite;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.DelayTime;
import com.wiyun.engine.opengl.Texture2D;

import java.util.ArrayList;

/**
 * loading screen shown while a full screen ad is displayed
 *
 */
public class MopubLoadingLayer extends BaseLayer implements CrosspromoAdsListener, InterstitialAdsListener {
	/**
	 * the layer only closes when the ad fails or is closed
	 */
	public static final int DELAY_MODE = 101;
	/**
	 * the layer also closes itself after a timeout
	 */
	public static final int NORMAL_MODE = 102;

	/**
	 * Holds every texture this layer creates through createTexture.
	 */
	private ArrayList<Texture2D> cacheList = new ArrayList<Texture2D>();
	private String sourcePath = "images/loading/";

	/**
	 * Static, so it is shared across instances; both exit paths set it back to false after a short
	 * delay.
	 */
	public static boolean isShowedLayer = false;

	/**
	 * Decides whether initLayer schedules the 5 s timeout; only NORMAL_MODE does.
	 */
	private int mopub_mode = NORMAL_MODE;

	private boolean isCross = false;

	/**
	 * When this stays null, leaving the layer calls HomeActivity.popScene instead.
	 */
	private MopubDoneInterface m_done=null;

	/**
	 * Both fields are assigned before initLayer and showFull, because both of those methods read
	 * them.
	 */
	public MopubLoadingLayer(boolean isCross, int mode) {
		this.mopub_mode = mode;
		this.isCross = isCross;
		initLayer();
		showFull();
	}

	/**
	 * The constructor already starts the ad, so set this before the ad can fail or close, or
	 * popScene is used.
	 */
	public void setMopubDoneCallback(MopubDoneInterface done) {

		m_done=done;
	}

	/**
	 * show full Ads
	 */
	private void showFull() {
		// The listener goes on the same singleton that is shown, so that ad's failed and collapsed
		// events reach this layer.
		if (isCross) {
			CrosspromoAds.getInstance(context).setAdsListener(this);
		} else {
			InterstitialAds.getInstance(context).setAdsListener(this);
		}

		// The ad is shown 0.2 s after construction, run as an action on this layer.
		DelayTime dt = DelayTime.make(0.2f);
		dt.setCallback(new Action.Callback() {

			@Override
			public void onUpdate(int arg0, float arg1) {

			}

			@Override
			public void onStop(int arg0) {
				if (isCross) {
					CrosspromoAds.getInstance(context).show();
				} else {
					InterstitialAds.getInstance(context).show();
				}
			}

			@Override
			public void onStart(int arg0) {

			}
		});
		runAction(dt);
	}

	@Override
	public void jOnEnter() {

		super.jOnEnter();
		// The banner ad is removed while this layer is on screen.
		BannerAds.getInstance(context).remove();

	}
	private void initLayer() {

		MKSprite bg = new MKSprite(mTextureManagerUtil.createTexture(
				"images/ui/ui02_logo.jpg", cacheList));
		bg.setPosition(FoodApplication.BASE_WIDTH * 0.5f, FoodApplication.BASE_HEIGHT * 0.5f);
		addChild(bg, 0);
		
		// For example, if the ad never reports failure or collapse, this timer ends the layer
		// after 5 s.
		if (mopub_mode == NORMAL_MODE) {
			DelayTime dt = DelayTime.make(5f);
			dt.setCallback(new Action.Callback() {
				@Override
				public void onUpdate(int arg0, float arg1) {
				}
				@Override
				public void onStop(int arg0) {
					// The flags are reset 0.3 s after the timeout, not at once.
					DelayTime dt = DelayTime.make(0.3f);
					dt.setCallback(new Action.Callback() {
						@Override
						public void onUpdate(int arg0, float arg1) {
						}
						@Override
						public void onStop(int arg0) {
							Log.e("1", "showdelay3");
							FoodApplication.IS_SHOW_ADS = false;
							isShowedLayer=false;
						}
						@Override
						public void onStart(int arg0) {
						}
					});
					runAction(dt);
					// Clearing the listener stops later ad events from calling onFullFailed on
					// this layer.
					if (isCross) {
						CrosspromoAds.getInstance(context)
								.setAdsListener(null);
					} else {
						InterstitialAds.getInstance(context).setAdsListener(
								null);
					}
					if (m_done!=null) {
						m_done.mopubDone();
					}else {
						HomeActivity.popScene();
					}
					
					isShowedLayer=false;
				}
				@Override
				public void onStart(int arg0) {
				}
			});
			runAction(dt);
		}

	}


	/**
	 * return to the game because the ad failed or was closed
	 */
	public void onFullFailed() {

		if (DELAY_MODE == mopub_mode) {
			if (isCross) {
				CrosspromoAds.getInstance(context).setAdsListener(null);
			} else {
				InterstitialAds.getInstance(context).setAdsListener(null);
			}

		}

		// The listener is cleared before leaving, so further ad events no longer reach this layer.
		if (isCross) {
			CrosspromoAds.getInstance(context).setAdsListener(null);
		} else {
			InterstitialAds.getInstance(context).setAdsListener(null);
		}

		if (m_done!=null) {
			m_done.mopubDone();
		}else {
			HomeActivity.popScene();
		}
		 // This Handler is bound to the calling thread's looper; the flags reset 300 ms after the
		 // return.
		 Handler handler = new Handler();  
		  
	       handler.postDelayed(new Runnable() {  
	    	   
	               @Override  
	               public void run() {
	            	   Log.e("1","showfailed");
						FoodApplication.IS_SHOW_ADS = false;
						isShowedLayer = false;
	               }  
	       }, 300); 
	}

	@Override
	public void onInterstitialLoaded() {

	}

	@Override
	public void onInterstitialFailed(AdsErrorCode errorCode) {
		// Both a failed load and a collapsed interstitial end the layer the same way.
		onFullFailed();

	}

	@Override
	public void onInterstitiaExpanded() {

	}

	@Override
	public void onInterstitiaCollapsed() {
		onFullFailed();

	}

	@Override
	public void onInterstitialClicked() {

	}

	@Override
	public void onCrosspromoLoaded() {

	}

	@Override
	public void onCrosspromoFailed(AdsErrorCode errorCode) {
		// Cross-promo failure and collapse share the interstitial exit path.
		onFullFailed();
	}

	@Override
	public void onCrosspromoExpanded() {

	}

	@Override
	public void onCrosspromoCollapsed() {
		onFullFailed();
	}

	@Override
	public void onCrosspromoClicked() {

	}

}
