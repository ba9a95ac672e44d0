package com.gartelor.worldflagsphotoframes.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.gartelor.worldflagsphotoframes.R;
import com.gartelor.worldflagsphotoframes.uielements.ProportionalImageView;
import com.gartelor.worldflagsphotoframes.util.AppConstant;
import com.gartelor.worldflagsphotoframes.util.Global;
import com.gartelor.worldflagsphotoframes.util.Utils;

public class SelectFrameActivity extends Activity {

    ImageButton btnBack, btnSave;
    ImageView picture;
    ProportionalImageView frame;
    FrameLayout pictureHolder;
    LinearLayout framesRow;
    Global mGlobal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Requesting the window feature must come before setContentView, because Android throws if
        // a feature is requested after content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_frame);

        mGlobal = (Global) getApplicationContext();
        // The flag is cleared on every creation, so a frame chosen on an earlier visit never lets
        // a save through; only a thumbnail click here sets it again.
        mGlobal.setIsFrameselectButton(false);

        picture = (ImageView) findViewById(R.id.select_frame_picture);
        frame = (ProportionalImageView) findViewById(R.id.select_frame_frame);
        pictureHolder = (FrameLayout) findViewById(R.id.select_frame_picture_holder);
        framesRow = (LinearLayout) findViewById(R.id.select_frame_frames_row);
        btnBack = (ImageButton) findViewById(R.id.select_frame_back_btn);
        btnSave = (ImageButton) findViewById(R.id.select_frame_save_btn);

        Bitmap selected = Utils.getBitmap(this, mGlobal.getSelectedPicturePath());
        mGlobal.setSelectedPicture(selected);
        picture.setImageBitmap(selected);

        // the row of frames to choose from
        int thumbSize = (int) (64 * getResources().getDisplayMetrics().density);
        // Each array entry is a drawable resource id, and a missing one reads as 0. Thumbnails are
        // 64 dp square, so at density 2.0 each is 128 by 128 px.
        TypedArray frames = getResources().obtainTypedArray(R.array.frames);
        for (int i = 0; i < frames.length(); i++) {
            // Copied into a final local so that each anonymous listener keeps its own resource id.
            final int frameId = frames.getResourceId(i, 0);
            ImageView thumb = new ImageView(this);
            thumb.setImageResource(frameId);
            thumb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    frame.setImageResource(frameId);
                    mGlobal.setIsFrameselectButton(true);
                }
            });
            framesRow.addView(thumb, thumbSize, thumbSize);
        }
        // The TypedArray is released once every id has been read; it must not be used after this.
        frames.recycle();

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                savePicture();
            }
        });

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void savePicture() {
        if (!mGlobal.getIsFrameselectButton()) {
            Toast.makeText(this, "Please choose a frame first", Toast.LENGTH_SHORT).show();
            return;
        }

        // The holder stacks the picture and the frame, and it is drawn at its current laid-out
        // size, so the saved image matches what is on screen.
        Bitmap framed = Utils.loadBitmapFromView(pictureHolder, pictureHolder.getWidth(), pictureHolder.getHeight());
        String path = Utils.saveBitmap(framed);
        // A null path means the save failed; the screen stays open and Global's finished picture
        // is left as it was.
        if (path == null) {
            Toast.makeText(this, "Save unsuccessful.", Toast.LENGTH_SHORT).show();
            return;
        }
        mGlobal.setFinishedPicture(framed);
        mGlobal.setFinishedPicturePath("file://" + path);

        Intent i = new Intent(SelectFrameActivity.this, FinishedActivity.class);
        i.putExtra(AppConstant.BUNDLE_ACTIVITY_TAG, AppConstant.FINISHED_BUNDLE_ACTIVITY_TAG_SELECTED_IMAGE);
        startActivity(i);
        finish();
    }

    @Override
    public void onBackPressed() {
        // MainActivity is started explicitly rather than by popping the stack, and this screen
        // finishes so it doesn't stay behind it.
        startActivity(new Intent(SelectFrameActivity.this, MainActivity.class));
        finish();
    }
}
