/*
 * Shows a finished picture and offers share, home, gallery and set-as-wallpaper actions. The
 * picture path is read from the application-wide Global state, and which of its values is used
 * depends on the tag the starting screen put in the intent. The wallpaper action swaps the left
 * button bar for a confirm/cancel bar and overlays a 9:16 crop view on a bitmap scaled to the
 * screen. Confirm sends the cropped bitmap to WallpaperManager, and cancel or the back key
 * restores the normal bar. Otherwise, back either returns to the gallery or just finishes, again
 * depending on the tag. Resume and pause are forwarded to IronSource.
 */
package com.gartelor.worldflagsphotoframes.activities;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.aldupport.image.Aldusso;
import com.aldupport.uielements.CropTools;
import com.gartelor.worldflagsphotoframes.R;
import com.gartelor.worldflagsphotoframes.util.AppConstant;
import com.gartelor.worldflagsphotoframes.util.Global;
import com.gartelor.worldflagsphotoframes.util.Utils;
import com.ironsource.mediationsdk.IronSource;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;

public class FinishedActivity extends Activity {


    ImageButton btnShare, btnHome, btnGallery, btnWallpaper,btnConfirm,btnBack;
    LinearLayout left_main,left_main_confirm;
    boolean galleryButtonPressed = false, homeButtonPressed = false, backButtonPressed = false;
    String previous_activity;
    ImageView iv;
    /**
     * Resolved once in onCreate and stays empty if the tag matches neither known value. Display,
     * sharing and cropping all read it.
     */
    String bitmapPath;
    Uri myUri,uri;
    URL url;
    /**
     * Screen-sized bitmap built by showCroppingTool; the confirm handler crops this bitmap, so it
     * depends on showCroppingTool having run first.
     */
    Bitmap b;
    Global mGlobal;
    int screenWidth, screenHeight;
    CropTools cropImageView ; // Used for the CropView
    /**
     * True while the crop overlay is up, so that onBackPressed cancels cropping instead of leaving
     * the screen.
     */
    boolean isCropperPressed = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finish);

        // This cast only works if the application class declared for the app is Global.
        mGlobal = (Global) getApplicationContext();

        iv = (ImageView) findViewById(R.id.imgDisplay);
        cropImageView = (CropTools) findViewById(R.id.CropImageView);

        left_main = (LinearLayout) findViewById(R.id.done_linearlayout_left);
        left_main_confirm = (LinearLayout) findViewById(R.id.done_linearlayout_left_confirm);

        // get intent data
        Intent i = getIntent();

        // screen dimensions
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Pixel size of the default display; it becomes the exact size of the bitmap used for the
        // wallpaper.
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;

        // The intent must carry this extra, because the equals calls below and in onBackPressed
        // are made on it directly.
        previous_activity = i.getStringExtra(AppConstant.BUNDLE_ACTIVITY_TAG);
        bitmapPath = "";
        // In the gallery case the gallery picture path wins, and the finished picture path is the
        // fallback when it is null.
        if(previous_activity.equals(AppConstant.FINISHED_BUNDLE_ACTIVITY_TAG_GALLERY)){
            if(mGlobal.getGalleryPicturePath() != null){
                bitmapPath = mGlobal.getGalleryPicturePath();
            }else{
                bitmapPath = mGlobal.getFinishedPicturePath();
            }

        }else if(previous_activity.equals(AppConstant.FINISHED_BUNDLE_ACTIVITY_TAG_SELECTED_IMAGE)){
            bitmapPath = mGlobal.getFinishedPicturePath();

        }

        // A failed parse is only logged and leaves url and uri at their earlier values (null on
        // first creation); display does not depend on them.
        try {
            url = new URL(bitmapPath);
            uri = Uri.parse(url.toURI().toString());
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }

        Aldusso.with(this).from(bitmapPath).placeholder(R.drawable.loading).into(iv);

        btnHome = (ImageButton) findViewById(R.id.done_home_btn);
        btnShare = (ImageButton) findViewById(R.id.done_share_btn);
        btnGallery = (ImageButton) findViewById(R.id.done_gallery_btn);
        btnWallpaper = (ImageButton) findViewById(R.id.done_wallpaper_btn);
        btnConfirm = (ImageButton) findViewById(R.id.done_confirm_ok_btn);
        btnBack = (ImageButton) findViewById(R.id.done_confirm_cancel_btn);


        btnGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                galleryButtonPressed = true;

                //lets the gallery know that the user comes from this activity
                mGlobal.setFrom_finish_activity(true);

                // Reopens the gallery with the finished tag and closes this screen, so it is not
                // left on the back stack.
                Intent i = new Intent(FinishedActivity.this, GalleryActivity.class);
                i.putExtra(AppConstant.BUNDLE_ACTIVITY_TAG, AppConstant.GALLERY_BUNDLE_ACTIVITY_TAG_FINISHED);
                startActivity(i);
                finish();
            }
        });

        // A final local copy of the path, captured by the share listener.
        final String finalBitmapPath = bitmapPath;
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Uri screenshotUri = Uri.parse(finalBitmapPath);

                Intent sharingIntent = new Intent();
                sharingIntent.setAction(android.content.Intent.ACTION_SEND);
                File file = new File(screenshotUri.getPath());

                // The authority is the package name plus ".provider". It must match a declared
                // provider whose paths cover this file, or getUriForFile throws
                // IllegalArgumentException.
                Uri photoURI = FileProvider.getUriForFile(FinishedActivity.this, getApplicationContext().getPackageName() + ".provider", file);

                // The content URI is passed both as data and as EXTRA_STREAM, with a wildcard
                // image type.
                sharingIntent.setDataAndType(photoURI, "image/*");
                sharingIntent.putExtra(android.content.Intent.EXTRA_STREAM, photoURI);
                startActivity(sharingIntent);
            }
        });

        btnHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                homeButtonPressed = true;
               Intent intent = new Intent(FinishedActivity.this,MainActivity.class);
                // NEW_TASK with CLEAR_TASK empties the task, so MainActivity becomes its only
                // activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        });

        btnWallpaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The overlay is shown before the flag is set; from then on the back key routes to
                // cancel.
                showCroppingTool();
                isCropperPressed = true;
            }
        });

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideCroppingTool();
                isCropperPressed = false;
            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                WallpaperManager myWallpaperManager
                        = WallpaperManager.getInstance(getApplicationContext());
                try {
                    // The bitmap b from showCroppingTool goes through cropImageView.setCrop and
                    // the result is set as the system wallpaper; an IOException is only printed.
                    myWallpaperManager.setBitmap(cropImageView.setCrop(b));
                } catch (IOException e) {
                    e.printStackTrace();
                }

                Toast.makeText(FinishedActivity.this, "Your new wallpaper has been set", Toast.LENGTH_SHORT).show();

                hideCroppingTool();

            }

        });


    }

    /**
     * Decodes the picture at bitmapPath and stretches it to exactly screenWidth by screenHeight
     * without filtering, so the aspect ratio is not kept. For example, a 1080x1920 screen gives a
     * 1080x1920 bitmap, which matches the 9:16 crop ratio set below. The same bitmap replaces what
     * iv showed.
     */
    private void showCroppingTool() {
        //get bitmap from path
        myUri  = Uri.parse(bitmapPath);
        b = Utils.loadBitmap(myUri.getPath(), screenWidth, screenHeight);
        b = Bitmap.createScaledBitmap(b, screenWidth, screenHeight, false);

        iv.setImageBitmap(b);

        //set new buttons on
        left_main.setVisibility(View.INVISIBLE);
        left_main_confirm.setVisibility(View.VISIBLE);

        //show the image and the crop overlay
        iv.setVisibility(View.VISIBLE);
        cropImageView.setVisibility(View.VISIBLE);


        // 9:16 crop ratio for the wallpaper
        cropImageView.setRatio(9, 16,false);


    }

    /**
     * Reverses showCroppingTool's visibility changes; iv keeps showing the scaled bitmap b rather
     * than reloading from the path.
     */
    private void hideCroppingTool() {

        //restore the main buttons and hide the crop overlay
        left_main.setVisibility(View.VISIBLE);
        left_main_confirm.setVisibility(View.INVISIBLE);

        iv.setVisibility(View.VISIBLE);
        cropImageView.setVisibility(View.INVISIBLE);

    }

    @Override
    public void onBackPressed() {

        // An open crop overlay takes priority: back cancels cropping before any navigation
        // happens.
        if(isCropperPressed){
            btnBack.performClick();
            isCropperPressed = false;
        }
        else if (previous_activity.equals(AppConstant.FINISHED_BUNDLE_ACTIVITY_TAG_GALLERY)){
            backButtonPressed = true;
            Intent i = new Intent(FinishedActivity.this, GalleryActivity.class);
            i.putExtra(AppConstant.BUNDLE_ACTIVITY_TAG, AppConstant.GALLERY_BUNDLE_ACTIVITY_TAG_FINISHED);
            startActivity(i);
            finish();
        }else if (previous_activity.equals(AppConstant.FINISHED_BUNDLE_ACTIVITY_TAG_SELECTED_IMAGE)){
            finish();
        }else{
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the IronSource.onPause call in onPause below.
        IronSource.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        IronSource.onPause(this);
    }
}
