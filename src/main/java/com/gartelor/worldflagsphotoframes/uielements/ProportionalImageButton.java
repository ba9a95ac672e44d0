/*
 * An ImageButton whose measured height follows its drawable's aspect ratio at whatever width the
 * parent offers. With no drawable set, it measures like a plain ImageButton.
 */
package com.gartelor.worldflagsphotoframes.uielements;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;

public class ProportionalImageButton extends ImageButton {

	public ProportionalImageButton(Context context) {
		super(context);
	}

	public ProportionalImageButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ProportionalImageButton(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	    @Override
	    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

	        Drawable d = getDrawable();

	        if(d!=null){
	            // keep the drawable's aspect ratio at the measured width
	            int width = View.MeasureSpec.getSize(widthMeasureSpec);
	            // Multiplying before dividing keeps integer precision: a 200x100 drawable at width
	            // 600 gives 100*600/200 = 300. The drawable must report a positive intrinsic width
	            // for this division.
	            int height = d.getIntrinsicHeight() * width / d.getIntrinsicWidth();
	            // The height spec is not consulted, so the result can exceed the height the parent
	            // allowed.
	            setMeasuredDimension(width, height);
	        } else {
	            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	        }
	    }
	}
