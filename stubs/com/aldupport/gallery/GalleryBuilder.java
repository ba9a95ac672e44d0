// Replacement for the com.aldupport gallery library (not served by a registry here): lists the pictures of a folder
// into a GalleryView, each cell sized from the screen, and hands taps and long presses to the listener.
package com.aldupport.gallery;

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GalleryBuilder {
    private final String folder;
    private float factorWidth = 1, factorHeight = 1;
    private GalleryView view;
    private int placeholder, frame;
    private OnGalleryImageClick listener;

    private GalleryBuilder(String folder) {
        this.folder = folder;
    }

    public static GalleryBuilder from(String folder) {
        return new GalleryBuilder(folder);
    }

    public GalleryBuilder frameFactorWidth(float factor) {
        factorWidth = factor;
        return this;
    }

    public GalleryBuilder frameFactorHeight(float factor) {
        factorHeight = factor;
        return this;
    }

    public GalleryBuilder to(GalleryView view) {
        this.view = view;
        return this;
    }

    public GalleryBuilder placeholder(int resId) {
        placeholder = resId;
        return this;
    }

    public GalleryBuilder frame(int resId) {
        frame = resId;
        return this;
    }

    public GalleryBuilder withListener(OnGalleryImageClick listener) {
        this.listener = listener;
        return this;
    }

    public void build() {
        DisplayMetrics screen = view.getResources().getDisplayMetrics();
        int cellWidth = (int) (screen.widthPixels / factorWidth);
        final GalleryAdapter adapter = new GalleryAdapter(pictures(), cellWidth,
                (int) (screen.heightPixels / factorHeight), placeholder, frame);
        view.setColumnWidth(cellWidth);
        view.setNumColumns(GridView.AUTO_FIT);
        view.setAdapter(adapter);
        view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View cell, int position, long id) {
                listener.onImageClick(position, adapter.getItem(position));
            }
        });
        view.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View cell, int position, long id) {
                listener.onImageLongClick(position, adapter.getItem(position));
                return true;
            }
        });
    }

    private List<String> pictures() {
        List<String> paths = new ArrayList<>();
        File[] files = new File(folder).listFiles();
        if (files != null) {
            for (File file : files) {
                String name = file.getName().toLowerCase();
                if (file.isFile() && (name.endsWith(".png") || name.endsWith(".jpg") || name.endsWith(".jpeg"))) {
                    paths.add(file.getAbsolutePath());
                }
            }
        }
        Collections.sort(paths);
        return paths;
    }
}
