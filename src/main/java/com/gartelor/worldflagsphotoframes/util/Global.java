/*
 * An Application subclass that holds picture state shared across screens for the life of the
 * process. It keeps bitmaps with their paths for the selected, edited, finished and gallery
 * pictures, plus a working file, flags and a splash counter. onCreate runs before any activity and
 * fills AppConstant.PHOTO_FOLDER_NAME, which saving depends on. The fields are plain in-memory
 * values with no synchronization or persistence, so they vanish when the process ends.
 */
package com.gartelor.worldflagsphotoframes.util;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;

import com.gartelor.worldflagsphotoframes.R;

import java.io.File;

public class Global extends Application {
	Context m_context;
	private File file;
	/**
	 * These bitmaps stay reachable until replaced or set to null. The setters only reassign the
	 * field and never recycle the bitmap they replace.
	 */
	private Bitmap selected_picture, finished_picture, gallery_picture,
			edited_picture;

	/**
	 * Starts at 0 for each new process, because nothing here stores it.
	 */
	private int splashCount = 0;
	/**
	 * Selected and finished paths start as empty strings, while the gallery and edited paths start
	 * as null. A caller checking for "no path yet" must handle both forms.
	 */
	private String selected_picture_path = "", finished_picture_path = "",
			gallery_picture_path, edited_picture_path;
	/**
	 * These boxed flags start false, but their setters accept null, which would throw if a caller
	 * unboxes it.
	 */
	private Boolean isFrameselectButton = false;
	private Boolean isSelectedPictureEdited = false;

	/**
	 * Package-private and defaults to false. This class offers only a setter for it.
	 */
	boolean from_finish_activity;

	public void setFrom_finish_activity(boolean from_finish_activity) {
		this.from_finish_activity = from_finish_activity;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		m_context = getApplicationContext();
		// This must happen before any save, because Utils.saveBitmap names its folder after this
		// value.
		AppConstant.PHOTO_FOLDER_NAME = getString(R.string.app_name);
	}

	public Boolean getIsSelectedPictureEdited() {
		return isSelectedPictureEdited;
	}

	public void setIsSelectedPictureEdited(Boolean isSelectedPictureEdited) {
		this.isSelectedPictureEdited = isSelectedPictureEdited;
	}

	public String getEditedPicturePath() {
		return edited_picture_path;
	}

	public void setEditedPicturePath(String edited_picture_path) {
		this.edited_picture_path = edited_picture_path;
	}

	public Bitmap getEditedPicture() {
		return edited_picture;
	}

	public void setEditedPicture(Bitmap edited_picture) {
		this.edited_picture = edited_picture;
	}

	public String getFinishedPicturePath() {
		return finished_picture_path;
	}

	public void setFinishedPicturePath(String finished_picture_path) {
		this.finished_picture_path = finished_picture_path;
	}

	public Bitmap getFinishedPicture() {
		return finished_picture;
	}

	public void setFinishedPicture(Bitmap finished_picture) {
		this.finished_picture = finished_picture;
	}

	public Boolean getIsFrameselectButton() {
		return isFrameselectButton;
	}

	public void setIsFrameselectButton(Boolean isFrameselectButton) {
		this.isFrameselectButton = isFrameselectButton;
	}

	public Bitmap getGalleryPicture() {
		return gallery_picture;
	}

	public void setGalleryPicture(Bitmap gallery_picture) {
		this.gallery_picture = gallery_picture;
	}

	public String getGalleryPicturePath() {
		return gallery_picture_path;
	}

	public void setGalleryPicturePath(String gallery_picture_path) {
		this.gallery_picture_path = gallery_picture_path;
	}

	public Bitmap getSelectedPicture() {
		return selected_picture;
	}

	public void setSelectedPicture(Bitmap selected_picture) {
		this.selected_picture = selected_picture;
	}

	public String getSelectedPicturePath() {
		return selected_picture_path;
	}

	public void setSelectedPicturePath(String selected_picture_path) {
		this.selected_picture_path = selected_picture_path;
	}

	public File getFile() {
		return file;
	}

	public void setFile(File file) {
		this.file = file;
	}

	public int getSplashCount() {
		return splashCount;
	}

	public void setSplashCount(int splashCount) {
		this.splashCount = splashCount;
	}

}
