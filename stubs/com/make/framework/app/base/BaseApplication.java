// Replacement of the maker's framework: the application base with the app-wide settings
package com.make.framework.app.base;

import android.app.Application;

import com.wiyun.engine.opengl.Texture2D;

import java.util.HashMap;

public class BaseApplication extends Application {
	public static int VERSION, PLATFORM;
	public static String appPackageName;
	public static boolean isSetContent, isLoadingPage, IS_SHOW_ADS, DEBUG_INFO;
	public static String BG, bgPath, tapPath;
	/** Category names, their list icons and their highlighted icons, matched by index. */
	public static String[] currentCategory, listItems, lvChooseItem;
	public static String EXTERNAL_FOLDER_PATH, EXTERNAL_FOLDER_TEMP, EXTERNAL_FOLDER_SHARE_PATH,
			EXTERNAL_FOLDER_FAVORITE_PATH, EXTERNAL_FOLDER_ALBUM_PATH, EXTERNAL_FOLDER_FAVORITE_THUMBNAIL_PATH;
	public static int BASE_WIDTH = 480, BASE_HEIGHT = 800;
	public static String IMAGE_PATH = "images/";
	/** Each category's icon, by category name. */
	public static HashMap<String, Texture2D> type_icons;
}
