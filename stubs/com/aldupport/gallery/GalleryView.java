// Replacement for the com.aldupport gallery library (not served by a registry here): the grid of saved pictures.
package com.aldupport.gallery;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class GalleryView extends GridView {
    public GalleryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
