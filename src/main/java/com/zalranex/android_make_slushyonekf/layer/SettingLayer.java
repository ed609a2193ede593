/*
 * Shows a settings panel on a translucent black overlay, with close, music and sound buttons. Each
 * toggle flips its HomeActivity value between 1 and 0, stores it as a float under the same key in
 * the "voice" preferences, and swaps the button to the on or off texture. The music toggle also
 * sets the background-music volume right away. Closing removes the overlay from its parent and
 * then calls GetBack, so the owner can re-enable its controls.
 */
package com.zalranex.android_make_slushyonekf.layer;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalranex.android_make_slushyonekf.HomeActivity;
import com.zalranex.android_make_slushyonekf.impl.GetBack;
import com.make.framework.app.base.BaseApplication;
import com.make.framework.layers.BaseLayer;
import com.make.framework.sprtite.extend.MKSprite;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYColor4B;

import java.util.ArrayList;

public class SettingLayer extends BaseLayer
{
	private MKSprite bannerSprite;
	private Button closeBtn;
	private String path = "images/homeUI/";
	private Button musicBtn;
	private Button soundBtn;
	private ArrayList<Texture2D> cacheList = new ArrayList<Texture2D>();
	private GetBack goBack;

	public SettingLayer(GetBack goBack)
	{
		// Black at alpha 125 of 255, which leaves the screen behind partly visible.
		super(new WYColor4B(0, 0, 0, 125));
		this.goBack = goBack;
		initLayer();
	}

	private void initLayer()
	{
		bannerSprite = new MKSprite(mTextureManagerUtil.createTexture(
				path + "ui02_setting_bg.png", cacheList));
		// The panel is centred on the base size, and the buttons added to it use the panel's local
		// coordinates.
		bannerSprite.setPosition(BaseApplication.BASE_WIDTH / 2,
				BaseApplication.BASE_HEIGHT / 2);
		addChild(bannerSprite, 1);
		closeBtn = Button.make(
				Sprite.make(mTextureManagerUtil.createTexture(path
						+ "ui02_btn_close.png", cacheList)), null, null, null,
				this, "closeClick");
		closeBtn.setPosition(344, 191);
		bannerSprite.addChild(closeBtn, 2);
		String musicPath = "";
		// Only the values 1 and 0 select a texture here.
		if (HomeActivity.musicVoice == 1)
		{
			musicPath = path + "ui02_setting_on.png";
		} else if (HomeActivity.musicVoice == 0)
		{
			musicPath = path + "ui02_setting_off.png";
		}
		musicBtn = Button.make(
				Sprite.make(mTextureManagerUtil.createTexture(musicPath,
						cacheList)), null, null, null, this, "musicClick");
		musicBtn.setPosition(240, 103);
		bannerSprite.addChild(musicBtn, 2);
		String soundPath = "";

		if (HomeActivity.soundVoice == 1)
		{
			soundPath = path + "ui02_setting_on.png";
		} else if (HomeActivity.soundVoice == 0)
		{
			soundPath = path + "ui02_setting_off.png";
		}
		soundBtn = Button.make(Sprite.make(mTextureManagerUtil.createTexture(
				soundPath, cacheList)), null, null, null, this, "soundClick");
		soundBtn.setPosition(240, 42);
		bannerSprite.addChild(soundBtn, 2);

	}

	public void closeClick()
	{
		// Removes the overlay first, then tells the owner it is gone.
		getParent().removeChild(this, true);
		goBack.getBack();
	}

	public void musicClick()
	{
		SharedPreferences share = context.getSharedPreferences("voice",
				Context.MODE_PRIVATE);
		// Values other than 1 and 0 leave the setting unchanged, but the volume line below still
		// runs.
		if (HomeActivity.musicVoice == 1)
		{
			musicBtn.setTexture(mTextureManagerUtil.createTexture(path
					+ "ui02_setting_off.png", cacheList), null, null, null);
			// commit writes synchronously, before the in-memory value changes.
			share.edit().putFloat("musicVoice", 0).commit();
			HomeActivity.musicVoice = 0;
		} else if (HomeActivity.musicVoice == 0)
		{
			musicBtn.setTexture(mTextureManagerUtil.createTexture(path
					+ "ui02_setting_on.png", cacheList), null, null, null);
			share.edit().putFloat("musicVoice", 1).commit();
			HomeActivity.musicVoice = 1;
		}
		// The volume becomes 0 or 1, so music is either muted or played at full volume.
		HomeActivity.bgMusic.setVolume(HomeActivity.musicVoice);
	}

	@Override
	public boolean onBack()
	{
		// Closes the panel and consumes the back key.
		closeClick();
		return true;
	}

	public void soundClick()
	{
		SharedPreferences share = context.getSharedPreferences("voice",
				Context.MODE_PRIVATE);
		// The stored soundVoice value is the one FavoriteLayer reads before playing its delete
		// sound.
		if (HomeActivity.soundVoice == 1)
		{
			soundBtn.setTexture(mTextureManagerUtil.createTexture(path
					+ "ui02_setting_off.png", cacheList), null, null, null);
			share.edit().putFloat("soundVoice", 0).commit();
			HomeActivity.soundVoice = 0;
		} else if (HomeActivity.soundVoice == 0)
		{
			soundBtn.setTexture(mTextureManagerUtil.createTexture(path
					+ "ui02_setting_on.png", cacheList), null, null, null);
			share.edit().putFloat("soundVoice", 1).commit();
			HomeActivity.soundVoice = 1;
		}
	}
}
