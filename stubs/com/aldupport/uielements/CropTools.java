// Replacement for the com.aldupport crop view (not served by a registry here): a View drawn over the picture
// with a crop rectangle of the given ratio, centred and as large as fits; setCrop cuts that part out of a bitmap.
package com.aldupport.uielements;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class CropTools extends View {
    private int ratioWidth = 1, ratioHeight = 1;
    private final Paint paint = new Paint();

    public CropTools(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        paint.setColor(Color.WHITE);
    }

    /** The flag is kept for the callers; this replacement has no use for it. */
    public void setRatio(int width, int height, boolean flag) {
        ratioWidth = width;
        ratioHeight = height;
        invalidate();
    }

    public Bitmap setCrop(Bitmap bitmap) {
        Rect crop = fit(bitmap.getWidth(), bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, crop.left, crop.top, crop.width(), crop.height());
    }

    Rect fit(int width, int height) {
        int w = width, h = width * ratioHeight / ratioWidth;
        if (h > height) {
            h = height;
            w = height * ratioWidth / ratioHeight;
        }
        int left = (width - w) / 2, top = (height - h) / 2;
        return new Rect(left, top, left + w, top + h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(fit(getWidth(), getHeight()), paint);
    }
}
