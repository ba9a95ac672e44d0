/*
 * Static helpers that capture a view as a bitmap, read the screen size, decode images down to size
 * limits, and save a bitmap as a PNG in a folder named after the app. File-path decoding runs
 * loadBitmap → getOptions → getScale. The two getBitmap overloads open a content URI twice: first
 * to read only the bounds, then to decode the pixels, because the first stream has already been
 * consumed.
 */
package com.gartelor.worldflagsphotoframes.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Calendar;

public class Utils {
	/**
	 * The width and height arguments are ignored; the size comes from the view's drawing cache.
	 * The cache is copied because disabling it afterwards may release the cached bitmap.
	 */
	public static Bitmap loadBitmapFromView(View view, int width, int height) {
		view.setDrawingCacheEnabled(true);
		view.buildDrawingCache();
		Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
		view.setDrawingCacheEnabled(false);

		return bitmap;
	}

	/**
	 * Returns the pixel size of the activity's default display; getScreenHeight reads the height
	 * the same way.
	 */
	public static int getScreenWidth(Activity activity) {
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return metrics.widthPixels;
	}

	public static int getScreenHeight(Activity activity) {
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return metrics.heightPixels;
	}

	/**
	 * The ratio is taken on the shorter source side. For example, 4000x3000 into 1000x1000 gives
	 * round(3000/1000) = 3. Rounding can yield 0 (1500x400 into 1000x1000 gives round(0.4)), and
	 * BitmapFactory treats any sample size below 1 as 1.
	 */
	public static int getScale(int source_image_width, int source_image_height,
			int target_image_width, int target_image_height) {

		int scale = 1;
		if (source_image_width <= target_image_width
				&& source_image_height <= target_image_height) {
			scale = 1;
		} else {
			scale = source_image_width < source_image_height ? Math
					.round((float) source_image_width / target_image_width)
					: Math.round((float) source_image_height
							/ target_image_height);
		}
		return scale;
	}

	public static BitmapFactory.Options getOptions(String source_path,
			int target_image_width, int target_image_height) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// A bounds-only decode fills outWidth and outHeight without allocating pixels, so the
		// sample size can be chosen first.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(source_path, options);

		options.inSampleSize = getScale(options.outWidth, options.outHeight,
				target_image_width, target_image_height);

		// Turning off density scaling means only inSampleSize changes the decoded size.
		options.inScaled = false;
		options.inJustDecodeBounds = false;

		return options;
	}

	public static Bitmap loadBitmap(String path, int target_image_width,
			int target_image_height) {

		return BitmapFactory.decodeFile(path, getOptions(path,
				target_image_width, target_image_height));
	}

	/**
	 * Writes a lossless PNG named from the current time in milliseconds into a single-level folder
	 * under external storage. It returns the absolute path, or null if anything throws while
	 * writing.
	 */
	public static String saveBitmap(Bitmap bitmap) {

		Calendar calendar = Calendar.getInstance();
		File mediaStorageDir = new File(
				Environment.getExternalStorageDirectory().getAbsoluteFile()
						+ "/" + AppConstant.PHOTO_FOLDER_NAME);
		if (!mediaStorageDir.exists())
			mediaStorageDir.mkdir();

		String filename = AppConstant.PHOTO_FOLDER_PICTURE_PREFIX
				+ calendar.getTimeInMillis() + ".png";

		File file = new File(mediaStorageDir, filename);

		try {
			OutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.flush();
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

		return file.getAbsolutePath();
	}

	public static Bitmap getBitmap(Context context, String path, int bound_x,
			int bound_y) {

		ContentResolver cr = context.getContentResolver();
		InputStream in;
		Uri uri = Uri.parse(path);
		try {
			in = cr.openInputStream(uri);

			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeStream(in, null, options);
			if (in != null)
				in.close();

			float scale = 1.0f;
			// Grows scale in 0.01 steps until both sides fit. For 3000x2000 into 1000x1000 it
			// stops near 3.00, giving about 1000x666. Both bounds must be positive, or the loop
			// never ends.
			while (options.outWidth / scale > bound_x
					|| options.outHeight / scale > bound_y) {
				scale += 0.01f;
			}

			in = cr.openInputStream(uri);
			Bitmap bitmap;
			if (scale > 1.0f) {
				int width = (int) (options.outWidth / scale), height = (int) (options.outHeight / scale);
				options = new BitmapFactory.Options();
				// The integer part of scale gives a coarse, memory-saving decode, and
				// createScaledBitmap then produces the exact computed size.
				options.inSampleSize = (int) scale;

				Bitmap sampled_bitmap = BitmapFactory.decodeStream(in, null, options);
				bitmap = Bitmap.createScaledBitmap(sampled_bitmap, width, height, true);
				System.gc();
			} else {
				bitmap = BitmapFactory.decodeStream(in);
			}

			if (in != null)
				in.close();
			return bitmap;
		} catch (IOException e) {
			// A missing or unreadable URI ends here as null, not as an exception.
			return null;
		}

	}

	/**
	 * Shrinks any image to about 1.2 million pixels. ratio is the smallest integer for which
	 * pixels/ratio² fits. For 4000x3000 (12M pixels), ratio 4 fits at 750k, so decoding uses
	 * sample size 3. Sampling one step below the fitting ratio keeps the decoded image above the
	 * threshold, so the final step only scales down.
	 */
	public static Bitmap getBitmap(Context context, String path) {
		ContentResolver cr = context.getContentResolver();
		Uri uri = Uri.parse(path);

		try {
			InputStream in = cr.openInputStream(uri);
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;

			BitmapFactory.decodeStream(in, null, options);
			if (in != null)
				in.close();

			double any_size_threshold = 1200000;
			int ratio = 1;
			double dim = options.outWidth * options.outHeight;

			while (true) {
				if ((dim * (1d / Math.pow(ratio, 2))) <= any_size_threshold) {

					double sample_size;

					InputStream inst = cr.openInputStream(uri);
					Bitmap bitmap;

					if (ratio > 1) {

						sample_size = ratio - 1;

						BitmapFactory.Options options2 = new BitmapFactory.Options();
						options2.inSampleSize = (int) sample_size;
						Bitmap sampled_bitmap = BitmapFactory.decodeStream(inst, null,
								options2);

						// scale to about any_size_threshold pixels, keeping the aspect ratio
						double sampled_height = sampled_bitmap.getHeight();
						double sampled_width = sampled_bitmap.getWidth();
						double old_ratio = sampled_width / sampled_height;
						// Solving width*height = threshold with width/height fixed: a 4:3 image
						// gives height sqrt(1200000/1.333) ≈ 949 and width ≈ 1265.
						double new_height = Math.sqrt(any_size_threshold
								/ old_ratio);
						double new_width = new_height / sampled_height
								* sampled_width;

						bitmap = Bitmap.createScaledBitmap(sampled_bitmap,
								(int) new_width, (int) new_height, true);
						// The sampled intermediate is freed once the scaled copy exists, so only
						// one large bitmap remains.
						sampled_bitmap.recycle();
						System.gc();
					}

					else // ratio is 1, the image is already small enough
					{
						bitmap = BitmapFactory.decodeStream(inst);
					}

					if (inst != null)
						inst.close();
					return bitmap;
				} else {
					ratio = ratio + 1;
				}
			}

		} catch (IOException e) {
			return null;
		}
	}
}
