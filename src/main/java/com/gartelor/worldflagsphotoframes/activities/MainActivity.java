/*
 * Home screen where each button opens another screen, the camera or the system picture picker. A
 * picked or captured picture is stored as a path in the shared Global object, then
 * SelectFrameActivity starts and this screen finishes. The camera writes to a fixed file,
 * TEMP_CAMERA_PICTURE_NAME, inside the TEMP_FOLDER_NAME folder under the photo folder.
 * onActivityResult looks that file up again, then either passes it on to the media scanner or
 * deletes it when the capture is cancelled. A back press asks for an exit ad and then shows a
 * Yes/No exit dialog. The flags isNeedToShowAds and isNeedToShowExitDialog keep the delayed timer
 * and the ad callbacks from opening more than one dialog.
 */
package com.gartelor.worldflagsphotoframes.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;

import androidx.core.content.FileProvider;

import com.gartelor.worldflagsphotoframes.R;
import com.gartelor.worldflagsphotoframes.util.AppConstant;
import com.gartelor.worldflagsphotoframes.util.Global;
import com.energyphotoframes.ads.InterstitialAdsListener;
import com.energyphotoframes.ads.manager.AdsManager;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

import java.io.File;

public class MainActivity extends Activity {
    ImageButton mCamera, mSelectPicture, mGallery, mAbout, mHowToUse, mMoreApps, mRateIt;
    private Context mContext;
    /**
     * True while a back press may schedule the delayed exit dialog; it is cleared when one is
     * scheduled and set again only when the exit ad ends or an IronSource interstitial closes.
     */
    boolean isNeedToShowAds = true;
    /**
     * Guards exitDialog so that at most one dialog is open; both dialog buttons set it back to
     * true.
     */
    boolean isNeedToShowExitDialog = true;
    boolean isTrue;
    String ironSourceAppKey;
    Global m_global;

    private void loadIronSourceEntranceInterstitials() {
        // When an IronSource interstitial closes, this listener does what the end of the exit ad
        // does: it re-arms back presses and asks for the exit dialog.
        IronSource.setInterstitialListener(new InterstitialListener() {
            /**
             * Invoked when the Interstitial is Ready to shown after load function is called
             */
            @Override
            public void onInterstitialAdReady() {
            }

            /**
             * invoked when there is no Interstitial Ad Available after calling load function.
             **/
            @Override
            public void onInterstitialAdLoadFailed(IronSourceError error) {
                Log.d("IronSource", error.getErrorMessage() + "  " + error.getErrorCode());
            }

            /**
             * Invoked when the Interstitial Ad Unit is opened
             */
            @Override
            public void onInterstitialAdOpened() {

            }

            /**
             * Invoked when the interstitial ad closed.
             */
            @Override
            public void onInterstitialAdClosed() {
                isNeedToShowAds = true;
                exitDialog();
            }

            /*
             * Invoked when Interstitial ad failed to show.
             * @param error - An object which represents the reason of showInterstitial failure.
             */
            @Override
            public void onInterstitialAdShowFailed(IronSourceError error) {

            }

            /*
             * Invoked when the end user clicked on the interstitial ad, for supported networks only.
             */
            @Override
            public void onInterstitialAdClicked() {

            }

            @Override
            public void onInterstitialAdShowSucceeded() {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //for no titlebar
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The title and fullscreen setup come before super.onCreate and setContentView, because
        // requestWindowFeature throws once content exists.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        mContext = this;
        m_global = (Global) getApplicationContext();
        mCamera = (ImageButton) findViewById(R.id.main_camera_ibtn);
        mSelectPicture = (ImageButton) findViewById(R.id.main_select_picture_ibtn);
        mGallery = (ImageButton) findViewById(R.id.main_gallery_ibtn);
        mMoreApps = (ImageButton) findViewById(R.id.main_moreapps_ibtn);
        mRateIt = (ImageButton) findViewById(R.id.main_rate_it_ibtn);
        mAbout = (ImageButton) findViewById(R.id.main_about_ibtn);
        mHowToUse = (ImageButton) findViewById(R.id.main_how_to_use_ibtn);
        isTrue = true;
        ironSourceAppKey = getResources().getString(R.string.IronSource_app_key);
        IronSource.loadInterstitial();
        // The load starts on the line above, before this listener is registered.
        loadIronSourceEntranceInterstitials();

        mHowToUse.setOnClickListener(new ImageButton.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MainActivity.this, HowToUseActivity.class);
                startActivity(i);
            }
        });

        mCamera.setOnClickListener(new ImageButton.OnClickListener() {
            @Override
            public void onClick(View v) {
                File path = new File(Environment.getExternalStorageDirectory() + "/" + AppConstant.PHOTO_FOLDER_NAME + "/" + AppConstant.TEMP_FOLDER_NAME);
                // mkdirs creates both the photo folder and the temp folder under it if they are
                // missing, so the camera app has a folder to write into.
                if (!path.exists()) path.mkdirs();

                File temp = new File(Environment.getExternalStorageDirectory() + "/" + AppConstant.PHOTO_FOLDER_NAME + "/" + AppConstant.TEMP_FOLDER_NAME + "/" + AppConstant.TEMP_CAMERA_PICTURE_NAME);
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                String pkg = getApplicationContext().getPackageName();
                Uri imgUri = Build.VERSION.SDK_INT >= 24 ? FileProvider.getUriForFile(MainActivity.this, pkg + ".provider", temp) : Uri.fromFile(temp);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
                // Request code 11 sends the result to the camera branch of onActivityResult.
                startActivityForResult(intent, 11);
            }
        });

        mSelectPicture.setOnClickListener(new ImageButton.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // Request code 0 sends the result to the picker branch of onActivityResult.
                startActivityForResult(i, 0);
            }
        });


        mGallery.setOnClickListener(new ImageButton.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent gallery = new Intent(MainActivity.this, GalleryActivity.class);
                // The main tag makes GalleryActivity's back action lead home.
                gallery.putExtra(AppConstant.BUNDLE_ACTIVITY_TAG, AppConstant.GALLERY_BUNDLE_ACTIVITY_TAG_MAIN);
                startActivity(gallery);
            }
        });

        mAbout.setOnClickListener(new ImageButton.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent about = new Intent(MainActivity.this, AboutActivity.class);
                startActivity(about);
            }
        });

        mMoreApps.setOnClickListener(new ImageButton.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdsManager.openMoreApps(mContext);
            }
        });

        mRateIt.setOnClickListener(new ImageButton.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdsManager.openRate(mContext);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                // The requestCode check repeats the case label; a result without data or with
                // RESULT_CANCELED does nothing here.
                if (requestCode == 0 && resultCode == RESULT_OK && null != data) {
                    Uri selectedImage = data.getData();
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};

                    // The provider is asked for the DATA column to get a file path; with no
                    // cursor, no such column or no row, picturePath stays null and the content URI
                    // string is stored instead.
                    Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                    String picturePath = null;
                    if (cursor != null) {
                        try {
                            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                            if (cursor.moveToFirst() && columnIndex >= 0) picturePath = cursor.getString(columnIndex);
                        } finally {
                            // The cursor is closed in finally so it is released even if reading
                            // the column throws.
                            cursor.close();
                        }
                    }

                    // without a file path the picture is read through its URI
                    m_global.setSelectedPicturePath(picturePath != null ? "file://" + picturePath : selectedImage.toString());
                    // Only the path goes through Global; the activity is finished so that back
                    // from frame selection does not return here.
                    startActivity(new Intent(MainActivity.this, SelectFrameActivity.class));
                    finish();

                }
                break;

            case 11:
                if (requestCode == 11 && resultCode == RESULT_OK) {
                    File tempPath = new File(Environment.getExternalStorageDirectory() + "/" + AppConstant.PHOTO_FOLDER_NAME + "/" + AppConstant.TEMP_FOLDER_NAME);
                    // falls back to the Temp folder itself when temp.jpg is not found
                    File tempPathFile = tempPath;
                    // listFiles returns null when the folder is missing or unreadable; the empty
                    // array then leaves tempPathFile pointing at the folder.
                    File[] files = tempPath.listFiles();
                    for (File file : files != null ? files : new File[0]) {
                        if (file.getName().equals(AppConstant.TEMP_CAMERA_PICTURE_NAME)) {
                            tempPathFile = file;
                            break;
                        }
                    }
                    // Asks the media scanner to index the captured picture at its fixed path.
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + Environment.getExternalStorageDirectory() + "/" + AppConstant.PHOTO_FOLDER_NAME + "/" + AppConstant.TEMP_FOLDER_NAME + "/" + AppConstant.TEMP_CAMERA_PICTURE_NAME)));
                    getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media.DATA + "='" + "file://" + Environment.getExternalStorageDirectory() + "/" + AppConstant.PHOTO_FOLDER_NAME + "/" + AppConstant.TEMP_FOLDER_NAME + "/" + AppConstant.TEMP_CAMERA_PICTURE_NAME.replaceAll("'", "''") + "'", null);

                    // If the picture was not found in the temp folder, this stores the temp
                    // folder's own path.
                    m_global.setSelectedPicturePath("file://" + tempPathFile.getAbsolutePath());

                    startActivity(new Intent(this, SelectFrameActivity.class));
                    finish();
                }
                if (requestCode == 11 && resultCode == RESULT_CANCELED) {
                    File tempPath = new File(Environment.getExternalStorageDirectory() + "/" + AppConstant.PHOTO_FOLDER_NAME + "/" + AppConstant.TEMP_FOLDER_NAME);

                    File tempPathFile = tempPath;
                    File[] files = tempPath.listFiles();
                    for (File file : files != null ? files : new File[0]) {
                        if (file.getName().equals(AppConstant.TEMP_CAMERA_PICTURE_NAME)) {
                            tempPathFile = file;
                            break;
                        }
                    }

                    // When the picture is missing, tempPathFile is the folder, and File.delete
                    // removes a folder only if it is empty; the MediaStore row is removed only
                    // after a delete succeeds.
                    if (tempPathFile.delete()) {
                        getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.MediaColumns.DATA + "=?", new String[]{tempPathFile.getAbsoluteFile().toString()});
                    }
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The exit ad is requested on every back press; its onAdsEnd re-arms isNeedToShowAds and
        // calls exitDialog, and the guard there stops a second dialog from opening.
        AdsManager.showAdsExit(new InterstitialAdsListener() {
            @Override
            public void onAdsError(String code, String reason) {
                Log.d(code, reason);
            }

            @Override
            public void onAdsStart() {
            }

            @Override
            public void onAdsEnd() {
                isNeedToShowAds = true;
                exitDialog();
            }
        }, this);

        // Example: the first back press clears the flag and shows the dialog after 500 ms; a
        // second press before the ad ends finds the flag false and schedules nothing more.
        if (isNeedToShowAds) {
            isNeedToShowAds = false;
            //for waiting exit ads
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    exitDialog();
                }
            }, 500);
        }
    }

    private void exitDialog() {

        // The flag is cleared before the dialog is built, so the timer and the ad callbacks
        // calling exitDialog together still produce only one dialog.
        if (isNeedToShowExitDialog) {
            isNeedToShowExitDialog = false;
            new AlertDialog.Builder(this)
                    .setMessage("Are you sure you want to exit?")
                    .setCancelable(false)
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            isNeedToShowExitDialog = true;
                            finish();
                        }
                    })
                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            isNeedToShowExitDialog = true;
                        }
                    }).show();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // IronSource is told about resume and pause so that its state follows this activity's
        // lifecycle.
        IronSource.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        IronSource.onPause(this);
    }
}
