/*
 * Runs the main activity. `onCreate` preloads banner, interstitial and cross-promo ads, starts an
 * analytics session and sets the platform code and audio. On resume, unless the lock screen is
 * active, the first resume in the process runs `againDoNewBalst`. Later resumes may push a
 * `MopubScene` loading screen through `showAds`. `mopubDone` pops that scene and resumes dynamic
 * sprites after a short delay. `popScene` decides whether the newly exposed scene gets `onResume`,
 * using static flags shared with `MopubLoadingLayer` and `HomeLayer`.
 */
package com.zalranex.android_make_slushyonekf;

import android.os.Build;
import android.os.Bundle;
import android.view.Menu;

import com.common.android.ads.BannerAds;
import com.common.android.ads.CrosspromoAds;
import com.common.android.ads.InterstitialAds;
import com.common.android.analyticscenter.AnalyticsCenter;
import com.zalranex.android_make_slushyonekf.ad.MopubDoneInterface;
import com.zalranex.android_make_slushyonekf.ad.MopubLoadingLayer;
import com.zalranex.android_make_slushyonekf.ad.MopubScene;
import com.zalranex.android_make_slushyonekf.layer.HomeLayer;
import com.make.framework.app.base.BaseActivity;
import com.make.framework.app.iap.InAppBilling;
import com.make.framework.audio.AndroidAudio;
import com.make.framework.scene.FavoriteScene;
import com.make.framework.scene.GameScene;
import com.make.framework.scene.HomeScene;
import com.make.framework.scene.ShopScene;
import com.make.framework.sprtite.extend.DynamicSpriteFactory;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.DelayTime;
import com.wiyun.engine.nodes.Director;

public class HomeActivity extends BaseActivity implements MopubDoneInterface{
	/**
	 * Being static, this survives activity recreation within the same process, so
	 * `againDoNewBalst` runs only on the first unlocked resume.
	 */
	private static boolean isFirstToActivity = true;

	/**
	 * When true, the next non-first resume skips showing an ad, and the flag is then cleared.
	 */
	private static boolean isMopub = false;

	@Override
	protected void init_RateUs() {
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.home, menu);
		return true;
	}

	@Override
	public void doRestore() {
		InAppBilling.getInstance().restore(FoodApplication.DEBUG_INFO);
	}

	@Override
	public void initNecessaryInfo() {
		stringArrayClass = R.array.class;
		showPackageNames = getResources().getStringArray(R.array.showPacakgeNames);
		setPublicKey(getString(R.string.security_pub_key));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The lock-screen receiver is registered only below API 17. Otherwise isInitLock is
		// whatever the base class sets.
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1){
			initLockScreenReceiver();
		}
		BannerAds.getInstance(HomeActivity.this).setDebugMode(true);
		BannerAds.getInstance(HomeActivity.this).preload();
		BannerAds.getInstance(HomeActivity.this).setAutoShow(false);
		InterstitialAds.getInstance(HomeActivity.this).preload();

		CrosspromoAds.getInstance(this).preload();
		CrosspromoAds.getInstance(this).setDebugMode(true);

		AnalyticsCenter.getInstace().setDebugMode(getDebugMode());
		AnalyticsCenter.getInstace().startSession(this, 3);

		initNewsBlast();

		setPlatformCode(FoodApplication.PLATFORM);
		mAudio = AndroidAudio.getInstance(Director.getInstance().getContext());
	}

	@Override
	protected void onResume() {
		super.onResume();
		// While locked, this returns before restoreFinish or the first-run flag change, so the
		// first-run work waits for an unlocked resume.
		if (isInitLock) {
			if (isLock) {
				return;
			}
		}
		restoreFinish = true;
		if (isFirstToActivity) {
			isFirstToActivity = false;
			againDoNewBalst();
		}
		else{
			// An ad is pushed only if billing allows ads, no loading layer is showing, and the
			// inherited IS_SHOW_ADS (set false at app start) and isMopub are both false.
			if(InAppBilling.isShowADs() && !MopubLoadingLayer.isShowedLayer){
				if(!FoodApplication.IS_SHOW_ADS && !isMopub){
					showAds(false, this);
				}
			}
			// isMopub is reset here, so it suppresses at most one resume.
			isMopub = false;
		}
	}


	@Override
	public void onPause() {
		super.onPause();
		// This clears the lowercase isShowAds field, not the inherited IS_SHOW_ADS checked in
		// `onResume`.
		FoodApplication.isShowAds = false;
	}

	public static void popScene() {
		// The popped scene's type must be captured before popping, because currentScene is
		// replaced right after.
		boolean isMopubScene = currentScene instanceof MopubScene;
		boolean isFavoriteOrShop = false;
		if(currentScene instanceof FavoriteScene || currentScene instanceof ShopScene){
			isFavoriteOrShop = true;
		}
		Director.getInstance().popScene();
		unRegisterTopScene();
		currentScene = getCurrentScene();
		if (currentScene != null) {
			// After a normal pop, only a HomeScene is resumed, and not when returning from
			// Favorite or Shop. For example, Shop popped back to Home gives no `onResume`.
			if (!isMopubScene) {
				if((!isFavoriteOrShop) && currentScene instanceof HomeScene){
					currentScene.onResume(false);
				}
			}
			else{
				// After an ad scene is popped, a Favorite or Game scene is resumed. A Home scene
				// is resumed unless HomeLayer.isStart is set, in which case that flag is cleared
				// instead.
				if(currentScene instanceof FavoriteScene || currentScene instanceof GameScene){
					currentScene.onResume(false);
				}
				if(currentScene instanceof HomeScene){
					if(HomeLayer.isStart){
						HomeLayer.isStart = false;
					}else{
						currentScene.onResume(false);
					}

				}
			}
		}
	}
	
	/**
	 * Always uses NORMAL_MODE and passes isCross to the layer. The callback is attached only when
	 * mdi is non-null. isShowedLayer is set after the scene change and keeps `onResume` from
	 * pushing a second ad scene.
	 */
	public static void showAds(boolean isCross, MopubDoneInterface mdi){
		MopubLoadingLayer layer = new MopubLoadingLayer(isCross, MopubLoadingLayer.NORMAL_MODE);
		if(mdi != null){
			layer.setMopubDoneCallback(mdi);
		}
		MopubScene scene = new MopubScene(layer);
		scene.addChild(layer);
		changeScene(scene);
		MopubLoadingLayer.isShowedLayer = true;
	}

	@Override
	public void createHomeScene() {
		HomeLayer hl = new HomeLayer();
		homeScene = new HomeScene(hl);
	}

	@Override
	public int getPlatformCode() {
		return FoodApplication.PLATFORM;
	}

	@Override
	public boolean getDebugMode() {
		return FoodApplication.DEBUG_INFO;
	}


	@Override
	public boolean enableEvent() {
		return true;
	}

	@Override
	public void mopubDone() {
		// Pops the ad scene first, so the 0.2-second DelayTime runs on whatever scene is now
		// running. Its `onStop` resumes `DynamicSpriteFactory` once the delay ends.
		popScene();
		DelayTime dt = DelayTime.make(0.2f);
		dt.setCallback(new Action.Callback() {
			
			@Override
			public void onUpdate(int tag, float progress) {
			}
			
			@Override
			public void onStop(int tag) {
				DynamicSpriteFactory.getInstance().resume();
			}
			
			@Override
			public void onStart(int tag) {
			}
		});
		Director.getInstance().getRunningScene().runAction(dt);
	}


}
