/*
 * Builds the home menu. The constructor queues one asynchronous icon-loading task per category
 * name and covers the screen with a logo sprite. Once loading completes, the logo is removed after
 * a 2-second delay and uiLayer is shown. Start plays a sound and then either opens the game scene
 * directly or first shows ads with this layer as the MopubDoneInterface callback, in which case
 * mopubDone opens the game. Settings adds a SettingLayer overlay and disables uiLayer until the
 * overlay calls getBack; the back key also closes that overlay.
 */
package com.zalranex.android_make_slushyonekf.layer;

import android.app.Activity;
import android.content.Intent;

import com.common.android.ads.BannerAds;
import com.zalranex.android_make_slushyonekf.FoodApplication;
import com.zalranex.android_make_slushyonekf.HomeActivity;
import com.zalranex.android_make_slushyonekf.R;
import com.zalranex.android_make_slushyonekf.ad.MopubDoneInterface;
import com.zalranex.android_make_slushyonekf.ad.MopubLoadingLayer;
import com.zalranex.android_make_slushyonekf.impl.GetBack;
import com.make.framework.app.base.BaseActivity;
import com.make.framework.app.base.BaseApplication;
import com.make.framework.app.base.MoreGamesActivity;
import com.make.framework.app.iap.InAppBilling;
import com.make.framework.audio.Sound;
import com.make.framework.layers.BaseHomeLayer;
import com.make.framework.scene.FavoriteScene;
import com.make.framework.scene.GameScene;
import com.make.framework.sprtite.extend.MKSprite;
import com.make.framework.util.AsyncTaskFactory;
import com.make.framework.util.Utils;
import com.make.framework.widget.MKDialogFactory;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.CallFunc;
import com.wiyun.engine.actions.DelayTime;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.dialog.Dialog;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.utils.TargetSelector;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeLayer extends BaseHomeLayer implements GetBack, MopubDoneInterface
{

	private SettingLayer settingLayer;

	private boolean isSet = false;

	public HomeLayer()
	{
		// The icon map is sized to the number of categories, and endCount bounds the task loop
		// below to that same count.
		FoodApplication.type_icons = new HashMap<String, Texture2D>(
				mCategoriesNames.length);
		endCount = mCategoriesNames.length;

		((Activity) Director.getInstance().getContext())
				.runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						for (int i = 0; i < endCount; i++)
						{
							String name = mCategoriesNames[i];
							GetIconTexThread thread = new GetIconTexThread(i,
									name);
							AsyncTaskFactory.getNewInstance().addSyncTask(
									thread, thread);
						}
					}
				});
		loading = new MKSprite(mTextureManagerUtil.createTexture(
				"images/ui/ui02_logo.jpg", cacheList));
		// The logo sits at z 100, above every other child, until loadingEnd removes it.
		loading.setPosition(240, 400);
		addChild(loading, 100);
	}

	@Override
	public void resume(boolean isSubScene)
	{
		// Every resume clears the ads flag and the banner. A delayed ad is scheduled only for a
		// non-sub-scene resume with ads enabled, the loading layer not shown, the app flag false,
		// and isFirst still true.
		BaseApplication.IS_SHOW_ADS = false;
		BannerAds.getInstance(context).remove();
		if (!isSubScene && InAppBilling.isShowADs()
				&& !MopubLoadingLayer.isShowedLayer
				&& !FoodApplication.IS_SHOW_ADS && isFirst)
		{
			DelayTime dt = DelayTime.make(0.05f);
			dt.setCallback(new Action.Callback()
			{
				@Override
				public void onUpdate(int id, float t)
				{

				}

				@Override
				public void onStop(int id)
				{
					// Clearing isFirst limits this to one ad per visit; onStartClicked sets it
					// back to true.
					isFirst = false;
					HomeActivity.showAds(true, null);
				}

				@Override
				public void onStart(int id)
				{

				}
			});
			runAction(dt);
		}
		// The base resume runs after the ad checks.
		super.resume(isSubScene);
	}

	@Override
	public void makeHomeLayer()
	{
		// Called by the base class; it creates the start sound and sets placeholder labels.
		start = mAudio.newSound(FoodApplication.Sounds.START);
		labelOk = Label.make(" ");
		labelCancel = Label.make(" ");
	}

	private Sound start;

	@Override
	public void onStartClicked()
	{
		HomeActivity.playSound(start, HomeActivity.soundVoice);
		isStart = true;
		isFirst = true;
		// When ads are shown, the game scene is opened later by mopubDone instead of here.
		if (InAppBilling.isShowADs()
				&& !MopubLoadingLayer.isShowedLayer
				&& !FoodApplication.IS_SHOW_ADS)
		{
			HomeActivity.showAds(true, this);
		} else
		{
			OperateLayer operateLayer = new OperateLayer();
			GameScene gameScene = new GameScene(operateLayer);
			// The operate layer gets its scene reference before the scene change.
			operateLayer.setGameScene(gameScene);
			BaseActivity.changeScene(gameScene);
		}
	}

	@Override
	public void onFavoriteClicked()
	{
		FavoriteScene fs = new FavoriteScene(new FavoriteLayer());
		BaseActivity.changeScene(fs);
	}

	@Override
	public void onMoreGameClicked()
	{
		// Without a network, a one-button dialog is shown instead of the more-games activity.
		if (!Utils.checkNetwork(context))
		{
			Dialog d = MKDialogFactory.getInstance().createDialog(null,
					context.getString(R.string.no_network));
			labelOk = (Label) Label.make(context.getString(R.string.define),
					40).autoRelease();
			d.addButton(btnYes, labelOk, null);
			d.show(true);
		} else
		{
			Intent intent = new Intent(context, MoreGamesActivity.class);
			context.startActivity(intent);
		}
	}

	public static boolean isStart = false;

	@Override
	public boolean onBack()
	{
		// The back key is consumed only while the settings overlay is open; returning false leaves
		// it to the caller.
		if (isSet)
		{
			settingLayer.closeClick();
			return true;
		}
		return false;
	}

	private MKSprite loading;
	private ArrayList<Texture2D> cacheList = new ArrayList<Texture2D>();
	public boolean isFirst = true;

	@Override
	public void completeLoad()
	{
		// Waits 2 seconds after loading completes before loadingEnd swaps the logo for the menu.
		this.runAction(
				Sequence.make(DelayTime.make(2),
						CallFunc.make(new TargetSelector(this, "loadingEnd",
								null))));
	}

	public void loadingEnd()
	{
		removeChild(loading, true);
		uiLayer.setVisible(true);
	}

	@Override
	public void onSettingClicked()
	{
		// isSet and the disabled uiLayer stay in this state until getBack undoes both.
		isSet = true;
		uiLayer.setEnabled(false);
		settingLayer = new SettingLayer(this);
		addChild(settingLayer, 50);
	}

	@Override
	public void getBack()
	{
		isSet = false;
		uiLayer.setEnabled(true);
	}

	@Override
	public void mopubDone()
	{
		// Pops the ad scene first, then waits 0.2 s before opening the game scene.
		HomeActivity.popScene();

		DelayTime dt = DelayTime.make(0.2f);
		dt.setCallback(new Action.Callback()
		{
			@Override
			public void onUpdate(int id, float t)
			{

			}

			@Override
			public void onStop(int id)
			{
				OperateLayer operateLayer = new OperateLayer();
				GameScene scene = new GameScene(operateLayer);
				operateLayer.setGameScene(scene);
				BaseActivity.changeScene(scene);
			}

			@Override
			public void onStart(int id)
			{

			}
		});
		runAction(dt);
	}

}
