/*
 * Shared names for the save and temp folders, file names, the font asset, and the intent-extra
 * keys and values that tell a screen which activity opened it.
 */
package com.gartelor.worldflagsphotoframes.util;

public class AppConstant {

	/**
	 * Not final: it stays null until Global.onCreate sets it to the app name, and Utils.saveBitmap
	 * builds its output folder from it.
	 */
	public static String PHOTO_FOLDER_NAME;
	public static final String TEMP_FOLDER_NAME = "Temp";
	public static final String TEMP_CAMERA_PICTURE_NAME = "temp.jpg";
	public static final String PHOTO_FOLDER_PICTURE_PREFIX = "Photo_";
	public static final String APP_FONT = "fonts/TypoGraphica.otf";
	public static final String BUNDLE_ACTIVITY_TAG = "activity";
	public static final String GALLERY_BUNDLE_ACTIVITY_TAG_FINISHED = "finished";
	public static final String GALLERY_BUNDLE_ACTIVITY_TAG_MAIN = "main";
	
	public static final String FINISHED_BUNDLE_ACTIVITY_TAG_SELECTED_IMAGE = "selected_image";
	public static final String FINISHED_BUNDLE_ACTIVITY_TAG_GALLERY = "gallery";
	public static boolean FROM_GALLERY = false;

}
