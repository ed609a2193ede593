/*
 * Sets up app-wide static configuration when the process starts and holds mutable static state
 * that screens share, such as the cup and cap image paths, `which` and the eat sprites. `onCreate`
 * assigns VERSION before calling the base `onCreate`. It then sets the platform code, ad flags,
 * start-screen paths and dialog styling on the `MKDialogFactory` singleton, and the decoration
 * categories with their icons. Last, it builds the external storage folders from the app label
 * plus a suffix chosen by VERSION. The `Sounds` interface builds asset paths from SOUND_PATH.
 */
package com.zalranex.android_make_slushyonekf;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Environment;

import com.make.framework.app.base.BaseApplication;
import com.make.framework.widget.MKDialogFactory;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYColor3B;

import java.io.File;

public class FoodApplication extends BaseApplication {

	public static boolean isShowAds = false;
	/**
	 * `Sounds` constants are computed from this when that interface is first initialized, because
	 * SOUND_PATH is not final, so reassigning it afterwards does not change them.
	 */
	public static String SOUND_PATH = "sounds/";
	public static String name = "slushy";
	public static String shapeName = "duck";
	
	public static Sprite eatSpriteContainer = null;
	
	public static String cupPath = "images/cup/cup0.png";
	
	public static String capPath = "images/cap/cap1.png";
	
	public static int which = -1;
	
	public static Sprite eatSprite = null;
	
	
	/**
	 * Each constant is SOUND_PATH plus a file name, for example ADD becomes "sounds/add.mp3".
	 */
	public interface Sounds{
		/**
		 * This is a separate constant from the inherited BG field that `onCreate` sets to another
		 * file.
		 */
		public static final String BG = SOUND_PATH + "let it go.mp3";
		public static final String ADD = SOUND_PATH + "add.mp3";
		public static final String ADD_ICE = SOUND_PATH + "addice.mp3";
		public static final String ADD_WATER = SOUND_PATH + "add water.mp3";
		public static final String CRUSH = SOUND_PATH + "crush ice.mp3";
		public static final String BOIL = SOUND_PATH + "boil.mp3";
		public static final String CUT = SOUND_PATH + "cut.mp3";
		public static final String DELETE = SOUND_PATH + "delete.mp3";
		public static final String NEXT = SOUND_PATH + "next.mp3";
		public static final String FRY = SOUND_PATH + "fry.mp3";
		public static final String DANG = SOUND_PATH + "dang.mp3";
		public static final String WIND = SOUND_PATH + "wind.mp3";
		public static final String DRINK = SOUND_PATH + "drink.mp3";
		public static final String DROP = SOUND_PATH + "flavor drop.mp3";
		public static final String FREEZING = SOUND_PATH + "freezing.mp3";
		public static final String KISS = SOUND_PATH + "kiss.mp3";
		public static final String EAT = SOUND_PATH + "eat.mp3";
		public static final String MACHINE = SOUND_PATH + "slushy machine.mp3";
		public static final String BLENDER = SOUND_PATH + "blender.mp3";
		public static final String PRE = SOUND_PATH + "previous.mp3";
		public static final String RESET = SOUND_PATH + "reset.mp3";
		public static final String SELECT = SOUND_PATH + "select.mp3";
		public static final String START = SOUND_PATH + "start.mp3";
		public static final String WIPE = SOUND_PATH + "wipe the freezer.mp3";
		public static final String ICEWATER = SOUND_PATH + "icewater.mp3";
		public static final String SCRAPE = SOUND_PATH + "scrape ice.mp3";
	}
	
	/**
	 * VERSION is already 9 when the base `onCreate` runs, and every field below is assigned only
	 * after it returns.
	 */
	@Override
	public void onCreate() {
		// set version
		// 1 = CCM ; 2 = TTY ; 3 = MLAB ; 4 = SHAKE ; 5 = JJL ; 6 = FM ; 7 = BH ; 8 = MC ; 9 = KF
		VERSION = 9;
		super.onCreate();

		PLATFORM = 32;
		appPackageName = getPackageName();
		isSetContent = true;
		isLoadingPage = true;
		IS_SHOW_ADS = false;
		BG = "sounds/bg_ML031.mp3";
		bgPath = "images/ui/bg_start_ip5.jpg";
		tapPath = "images/homeUI/ui02_ttd.png";
		
		// Dialogs built later by this shared factory pick up these images, text colour, font,
		// width and label size.
		MKDialogFactory.getInstance().setBgPath("images/homeUI/frame.png");
		MKDialogFactory.getInstance().setBtnPath("images/homeUI/btn_yes.png");
		MKDialogFactory.getInstance().setBntCanclePath("images/homeUI/btn_no.png");
		MKDialogFactory.getInstance().setOkPath("images/homeUI/btn_ok.png");
		MKDialogFactory.getInstance().setDialog_text_color(new WYColor3B(255, 255, 255));
		MKDialogFactory.getInstance().setDialog_text_width(400);
		MKDialogFactory.getInstance().setDialog_text_style("SWZ721KR.TTF");
		MKDialogFactory.getInstance().setLabelContenSize(380, 240);
		MKDialogFactory.getInstance().setDialog_text_size(30);
		
		// These three arrays are parallel: entry i of currentCategory pairs with listItems[i] as
		// its normal icon and lvChooseItem[i] as its highlighted icon, so order and length must
		// match.
		currentCategory = new String[]{"straw", "sticker", "fruit"};
		
		listItems = new String[]{
				"images/ui/ui02_icon_straws.png", "images/ui/ui02_icon_stickers.png", "images/ui/ui02_icon_fruit.png"};
		lvChooseItem = new String[]{
				"images/ui/ui02_icon_straws_h.png", "images/ui/ui02_icon_stickers_h.png", "images/ui/ui02_icon_fruit_h.png"};

		// The root is the external storage directory, a separator and the app label. A VERSION
		// suffix is then appended, so with VERSION 9 the result is "<storage>/<label>_KF".
		EXTERNAL_FOLDER_PATH = Environment.getExternalStorageDirectory() +
				File.separator + 
				getPackageManager().getApplicationLabel(getApplicationInfo());
		switch (VERSION) {
		case 1:
			EXTERNAL_FOLDER_PATH += "_CCM";
			break;

		case 2:
			EXTERNAL_FOLDER_PATH += "_TTY";
			break;

		case 3:
			EXTERNAL_FOLDER_PATH += "_MLAB";
			break;

		case 4:
			EXTERNAL_FOLDER_PATH += "_SHAKE";
			break;

		case 5:
			EXTERNAL_FOLDER_PATH += "_JJL";
			break;

		case 6:
			EXTERNAL_FOLDER_PATH += "_FM";
			break;
		case 7: 
			EXTERNAL_FOLDER_PATH += "_BH";
			break;
		case 8: 
			EXTERNAL_FOLDER_PATH += "_MC";
			break;
		case 9: 
			EXTERNAL_FOLDER_PATH += "_KF";
			break;
		// Any VERSION outside 1 to 9 leaves the root without a suffix.
		default:
			
			break;
		}
		
		// Every subfolder is derived from the root after the suffix is added. The favorite
		// thumbnail folder is nested inside the favorite folder.
		EXTERNAL_FOLDER_TEMP = EXTERNAL_FOLDER_PATH + "/temp_v2";
		EXTERNAL_FOLDER_SHARE_PATH = EXTERNAL_FOLDER_PATH + "/share_v2";
		EXTERNAL_FOLDER_FAVORITE_PATH = EXTERNAL_FOLDER_PATH + "/fvr_v2";
		EXTERNAL_FOLDER_ALBUM_PATH = EXTERNAL_FOLDER_PATH + "/album_v2";
		EXTERNAL_FOLDER_FAVORITE_THUMBNAIL_PATH = EXTERNAL_FOLDER_FAVORITE_PATH + "/tbnl_v2";
	}

	/**
	 * Masks screenLayout down to its size bits and compares with LARGE. Size constants rise from
	 * small to xlarge, so large and xlarge return true, while an undefined size (0) returns false.
	 */
	public static boolean isTablet(Activity act) {
		return (act.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}
}
