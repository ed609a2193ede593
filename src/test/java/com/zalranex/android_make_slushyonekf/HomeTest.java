/*
 * Checks the home screen after home(). It covers the settings switches and the volumes they save
 * in the "voice" preferences, more games with and without a network, and the start button through
 * a failing ad into the game. It also covers an interstitial on a later resume, the ad layer
 * closing by collapse or a five-second timeout, and which layer popScene resumes for each kind of
 * popped scene.
 */
package com.zalranex.android_make_slushyonekf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.ListView;

import com.common.android.ads.CrosspromoAds;
import com.make.framework.app.base.BaseActivity;
import com.make.framework.app.base.MoreGamesActivity;
import com.make.framework.audio.AndroidAudio;
import com.make.framework.scene.FavoriteScene;
import com.make.framework.scene.GameScene;
import com.make.framework.scene.HomeScene;
import com.zalranex.android_make_slushyonekf.ad.MopubDoneInterface;
import com.zalranex.android_make_slushyonekf.ad.MopubLoadingLayer;
import com.zalranex.android_make_slushyonekf.ad.MopubScene;
import com.zalranex.android_make_slushyonekf.layer.HomeLayer;
import com.zalranex.android_make_slushyonekf.layer.OperateLayer;
import com.zalranex.android_make_slushyonekf.layer.SettingLayer;
import com.zalranex.android_make_slushyonekf.play.Launcher;
import com.wiyun.engine.dialog.Dialog;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends GameCase {

	@Test
	public void settingsSwitchesSaveVolumesAndCloseByButtonOrBack() throws Exception {
		home();
		// Settings opens at (400, 100). A tap on the favourites button at (80, 100) must leave the
		// home scene in place while settings is up.
		tap(400, 100);
		assertNotNull(find(SettingLayer.class));
		tap(80, 100);
		assertTrue("home buttons are off under settings", scene() instanceof HomeScene);

		SharedPreferences voice = activity.getSharedPreferences("voice", 0);
		// The music switch saves 0 and silences the background music's player, and a second tap
		// saves and restores 1. The default of -1 separates a missing key from a saved value.
		tap(280, 373);
		assertNotNull(image("images/homeUI/ui02_setting_off.png"));
		assertEquals(0f, voice.getFloat("musicVoice", -1), 0);
		assertEquals(0f, volume(HomeActivity.bgMusic), 0);
		tap(280, 373);
		assertEquals(1f, voice.getFloat("musicVoice", -1), 0);
		assertEquals(1f, volume(HomeActivity.bgMusic), 0);

		// With the sound switch off, a sound sent through playSound with soundVoice adds no play
		// to the pool.
		tap(280, 312);
		assertEquals(0f, voice.getFloat("soundVoice", -1), 0);
		int plays = plays();
		HomeActivity.playSound(AndroidAudio.getInstance(activity).newSound(FoodApplication.Sounds.SELECT), HomeActivity.soundVoice);
		assertEquals("sound off is silent", plays, plays());

		// (384, 461) closes settings. With settings reopened, the first back only closes it, and
		// the second back finishes the activity.
		tap(384, 461);
		assertNull(find(SettingLayer.class));
		tap(400, 100);
		activity.onBackPressed();
		assertNull(find(SettingLayer.class));
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		assertTrue("back at home leaves the game", activity.isFinishing());
	}

	@Test
	public void savedVolumesAreReadBackAtTheNextStart() throws Exception {
		// commit writes the preferences before the old activity is torn down, so the new instance
		// reads 0 into both statics and the music volume.
		activity.getSharedPreferences("voice", 0).edit().putFloat("musicVoice", 0).putFloat("soundVoice", 0).commit();
		controller.pause().stop().destroy();
		activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
		assertEquals(0f, HomeActivity.musicVoice, 0);
		assertEquals(0f, HomeActivity.soundVoice, 0);
		assertEquals(0f, volume(HomeActivity.bgMusic), 0);
	}

	@Test
	public void moreGamesNeedsTheNetworkThenOpensStorePages() throws Exception {
		home();
		// With no network, more games shows a dialog, and after yes no activity has been started.
		Launcher.network(false);
		tap(240, 100);
		assertNotNull(find(Dialog.class));
		assertNotNull(label(activity.getString(R.string.no_network)));
		tapImage("images/homeUI/btn_yes.png");
		assertNull(find(Dialog.class));
		assertNull(shadowOf(activity).getNextStartedActivity());

		Launcher.network(true);
		tap(240, 100);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(MoreGamesActivity.class.getName(), intent.getComponent().getClassName());
		MoreGamesActivity more = Robolectric.buildActivity(MoreGamesActivity.class, intent).setup().get();
		ListView list = (ListView) ((ViewGroup) more.findViewById(android.R.id.content)).getChildAt(0);
		String[] games = activity.getResources().getStringArray(R.array.showPacakgeNames);
		assertEquals(games.length, list.getAdapter().getCount());
		shadowOf(list).performItemClick(1);
		Intent store = shadowOf(more).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=" + games[1], store.getDataString());
	}

	@Test
	public void startGoesThroughTheFailedAdIntoTheGame() throws Exception {
		home();
		tap(240, 330);
		// The clock steps are 16 ms, so pass(0.35) runs 352 ms and pass(0.3) runs 304 ms. The ad
		// pops back home before 352 ms and the game starts before 656 ms.
		assertTrue(scene() instanceof MopubScene);
		pass(0.35f);
		assertTrue("popped, game not yet", scene() instanceof HomeScene);
		pass(0.3f);
		assertTrue(scene() instanceof GameScene);
		assertNotNull(find(OperateLayer.class));
		assertFalse(MopubLoadingLayer.isShowedLayer);
	}

	@Test
	public void laterResumeShowsAnInterstitialThatCloses() throws Exception {
		home();
		// A stop followed by a restart and resume shows an ad scene, which is gone a second later,
		// leaving the home buttons.
		controller.pause().stop();
		controller.restart().start().resume();
		assertTrue(scene() instanceof MopubScene);
		pass(1);
		assertTrue(scene() instanceof HomeScene);
		assertNotNull(image(FoodApplication.tapPath));
	}

	@Test
	public void adLayerClosesOnCollapseOrAfterFiveSecondsOnce() throws Exception {
		home();
		// A one-element array, so the anonymous callback can count calls. Like the app's own
		// callback, it pops the ad scene.
		final int[] done = { 0 };
		MopubDoneInterface counter = new MopubDoneInterface() {
			@Override
			public void mopubDone() {
				done[0]++;
				HomeActivity.popScene();
			}
		};
		HomeActivity.showAds(false, counter);
		// Collapsing the interstitial calls the callback once and pops back home.
		find(MopubLoadingLayer.class).onInterstitiaCollapsed();
		assertEquals(1, done[0]);
		assertTrue(scene() instanceof HomeScene);

		// A crosspromo that never answers: the layer closes itself after 5 s.
		pass(1);
		HomeActivity.showAds(true, counter);
		// With the listener removed the crosspromo never answers. The ad is still up at 4800 ms
		// and gone by 5200 ms, with exactly one more call.
		CrosspromoAds.getInstance(activity).setAdsListener(null);
		pass(4.8f);
		assertTrue(scene() instanceof MopubScene);
		pass(0.4f);
		assertEquals(2, done[0]);
		assertTrue(scene() instanceof HomeScene);
		// Six more seconds add no call after the layer has been popped.
		pass(6);
		assertEquals("a popped ad layer fires nothing later", 2, done[0]);
	}

	/** A layer that counts its resumes. */
	static class Spy extends SettingLayer {
		/**
		 * Each call to resume adds one. The layer's own resume is never called.
		 */
		int resumed;

		Spy() {
			super(null);
		}

		@Override
		public void resume(boolean is) {
			resumed++;
		}
	}

	@Test
	public void popSceneResumesWhatIsBelowByTheKindOfScenePopped() throws Exception {
		home();
		// Scenes are stacked home, game, ad with Spy layers, and the counts are running totals. An
		// ad pop resumes the game, and a game pop resumes home. A favourites pop resumes nothing,
		// and while isStart is set an ad pop resumes nothing but clears the flag, so the next ad
		// pop does resume home.
		Spy home = new Spy(), game = new Spy();
		BaseActivity.changeScene(new HomeScene(home));
		BaseActivity.changeScene(new GameScene(game));
		BaseActivity.changeScene(new MopubScene(new Spy()));
		HomeActivity.popScene();
		assertEquals("game resumes after an ad", 2, game.resumed);
		HomeActivity.popScene();
		assertEquals("home resumes after a game", 2, home.resumed);
		BaseActivity.changeScene(new FavoriteScene(new Spy()));
		HomeActivity.popScene();
		assertEquals("not after favourites", 2, home.resumed);
		HomeLayer.isStart = true;
		BaseActivity.changeScene(new MopubScene(new Spy()));
		HomeActivity.popScene();
		assertEquals("not after the start's ad", 2, home.resumed);
		assertFalse(HomeLayer.isStart);
		BaseActivity.changeScene(new MopubScene(new Spy()));
		HomeActivity.popScene();
		assertEquals(3, home.resumed);
	}
}
