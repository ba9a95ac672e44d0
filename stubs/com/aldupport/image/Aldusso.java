// Replacement for the com.aldupport image library (not served by a registry here):
// shows the placeholder, then the picture decoded from a file:// URL or a plain path, sampled down to the screen.
package com.aldupport.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.widget.ImageView;

public class Aldusso {
    private final Context context;
    private String path;
    private int placeholder;

    private Aldusso(Context context) {
        this.context = context;
    }

    public static Aldusso with(Context context) {
        return new Aldusso(context);
    }

    public Aldusso from(String path) {
        this.path = path;
        return this;
    }

    public Aldusso placeholder(int resId) {
        this.placeholder = resId;
        return this;
    }

    public void into(final ImageView view) {
        view.setImageResource(placeholder);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = decode(Uri.parse(path).getPath(), context.getResources().getDisplayMetrics());
                if (bitmap != null) view.setImageBitmap(bitmap);
            }
        });
    }

    static Bitmap decode(String file, DisplayMetrics screen) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file, options);
        options.inSampleSize = 1;
        while (options.outWidth / (options.inSampleSize * 2) >= screen.widthPixels
                && options.outHeight / (options.inSampleSize * 2) >= screen.heightPixels) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(file, options);
    }
}
