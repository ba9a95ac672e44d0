// Replacement for the com.aldupport gallery library (not served by a registry here): the cells over the pictures' paths,
// each a picture (placeholder first) under a frame.
package com.aldupport.gallery;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.aldupport.image.Aldusso;

import java.util.List;

public class GalleryAdapter extends BaseAdapter {
    private final List<String> paths;
    private final int cellWidth, cellHeight, placeholder, frame;

    GalleryAdapter(List<String> paths, int cellWidth, int cellHeight, int placeholder, int frame) {
        this.paths = paths;
        this.cellWidth = cellWidth;
        this.cellHeight = cellHeight;
        this.placeholder = placeholder;
        this.frame = frame;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public String getItem(int position) {
        return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void removeItem(int position) {
        paths.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        FrameLayout cell = new FrameLayout(context);
        cell.setLayoutParams(new AbsListView.LayoutParams(cellWidth, cellHeight));
        ImageView picture = new ImageView(context);
        picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cell.addView(picture, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ImageView border = new ImageView(context);
        border.setScaleType(ImageView.ScaleType.FIT_XY);
        border.setImageResource(frame);
        cell.addView(border, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        Aldusso.with(context).from(getItem(position)).placeholder(placeholder).into(picture);
        return cell;
    }
}
