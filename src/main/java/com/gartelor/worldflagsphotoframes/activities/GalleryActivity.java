/*
 * Shows the saved framed pictures from a folder on external storage as a grid, and sends every way
 * out of the screen through an interstitial ad from AdsManager. onCreate builds the gallery, a
 * banner ad and the IronSource SDK. A tap opens the picture in FinishedActivity. A long press
 * stores the position in imgPosition and opens a context menu whose handler deletes or shares that
 * picture. Where the back action leads depends on the calling screen's tag in previous_activity
 * and on isDeleted, which the Delete item sets; navigation only happens inside an ad listener's
 * onAdsEnd.
 */
package com.gartelor.worldflagsphotoframes.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.aldupport.gallery.GalleryAdapter;
import com.aldupport.gallery.GalleryBuilder;
import com.aldupport.gallery.GalleryView;
import com.aldupport.gallery.OnGalleryImageClick;
import com.gartelor.worldflagsphotoframes.R;
import com.gartelor.worldflagsphotoframes.util.AppConstant;
import com.gartelor.worldflagsphotoframes.util.Global;
import com.gartelor.worldflagsphotoframes.util.Utils;
import com.energyphotoframes.ads.InterstitialAdsListener;
import com.energyphotoframes.ads.manager.AdsManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;

public class GalleryActivity extends Activity {

    ImageButton btn_back;
    /**
     * Position of the last long-pressed picture; onContextItemSelected reads it, so it has to be
     * set before the menu opens.
     */
    int imgPosition;
    /**
     * Becomes true once the Delete item has been chosen; backFunction reads it to pick the way
     * out.
     */
    boolean isDeleted;
    /**
     * Tag of the calling screen, read from the starting intent; backFunction calls equals on it,
     * so the intent is expected to carry this extra.
     */
    String previous_activity;
    GalleryView galleryView;
    Global mGlobal;
    Context mContext;
    AdView adView;

    /**
     * Registers an IronSource interstitial listener that only logs load failures with their
     * message and code, then starts a load.
     */
    private void loadIronSourceLeavingGalleryToHome() {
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

            /*
             * Invoked when the ad is closed and the user is about to return to the application.
             */
            @Override
            public void onInterstitialAdClosed() {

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
             * */
            @Override
            public void onInterstitialAdClicked() {

            }

            @Override
            public void onInterstitialAdShowSucceeded() {

            }
        });
        IronSource.loadInterstitial();
    }

    /**
     * Same steps as loadIronSourceLeavingGalleryToHome: a listener that only logs load failures,
     * then a load.
     */
    private void loadIronSourceLeavingGalleryToPicture() {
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

            /*
             * Invoked when the ad is closed and the user is about to return to the application.
             */
            @Override
            public void onInterstitialAdClosed() {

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
             * */
            @Override
            public void onInterstitialAdClicked() {

            }

            @Override
            public void onInterstitialAdShowSucceeded() {

            }
        });
        IronSource.loadInterstitial();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The window flags and the no-title feature are set before super.onCreate and
        // setContentView, because Android throws if requestWindowFeature is called after content
        // has been added.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //for no titlebar
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        mContext = this;
        isDeleted = false;
        mGlobal = (Global) getApplicationContext();

        //get the previous activity
        previous_activity = getIntent().getStringExtra(AppConstant.BUNDLE_ACTIVITY_TAG);
        //bannerad
        adView = (AdView) findViewById(R.id.activity_gallery_adview);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // If the banner fails to load, it is removed from the main linear layout so it leaves no
        // empty strip above or below the gallery.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                ((LinearLayout) findViewById(R.id.activity_gallery_main_linear_layout)).removeView(adView);
                super.onAdFailedToLoad(i);
            }
        });

        btn_back = (ImageButton) findViewById(R.id.gallery_back_button);
        btn_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                backFunction();
            }

        });

        galleryView = (GalleryView) findViewById(R.id.gallery);
        // The gallery lists images from the PHOTO_FOLDER_NAME folder at the root of external
        // storage; the frame factors and drawables set the size and look of each cell, with the
        // loading drawable shown until an image is ready.
        GalleryBuilder.from(Environment.getExternalStorageDirectory().toString() + "/" + AppConstant.PHOTO_FOLDER_NAME)
                .frameFactorWidth(4.5f)
                .frameFactorHeight(7)
                .to(galleryView)
                .placeholder(R.drawable.loading)
                .frame(R.drawable.select_a_frame_frame)
                .withListener(new OnGalleryImageClick() {

                    @Override
                    public void onImageClick(int position, String path) {

                        galleryToImageAds(path);
                    }

                    @Override
                    public void onImageLongClick(int position, String path) {
                        // The position is stored first because the context menu callbacks receive
                        // no gallery position of their own.
                        imgPosition = position;
                        openContextMenu(galleryView);
                    }

                }).build();


        Animation anim_fly_in_from_center = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fly_in_from_center);
        galleryView.setAnimation(anim_fly_in_from_center);
        anim_fly_in_from_center.start();

        // openContextMenu on the gallery only shows a menu after the view has been registered
        // here.
        registerForContextMenu(galleryView);

        // init with the app key from resources comes before the first loadInterstitial call.
        IronSource.init(this, getResources().getString(R.string.IronSource_app_key));
        IronSource.loadInterstitial();
    }

    @Override
    public void onBackPressed() {
        backFunction();
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, view, menuInfo);
        menu.setHeaderTitle("Context Menu");
        // All three items use the gallery view's id, so onContextItemSelected tells them apart
        // only by their titles.
        menu.add(0, view.getId(), 0, "Delete");
        menu.add(0, view.getId(), 0, "Share Picture");
        menu.add(0, view.getId(), 0, "Cancel");
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        GalleryAdapter m_adapter = (GalleryAdapter) galleryView.getAdapter();
        if (item.getTitle() == "Delete") {
            URI uri = null;
            String tmp_uri = "file://" + m_adapter.getItem(imgPosition);
            try {
                // new URL checks the string and throws MalformedURLException if it is malformed;
                // the Uri parsed on the next line is not kept.
                URL url = new URL(tmp_uri);
                Uri.parse(url.toString());
                uri = URI.create(tmp_uri.replace(" ", "%20"));
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }

            File selectedFile = new File(uri);
            String path = selectedFile.getPath();

            // The MediaStore row and the grid item are removed only after the file itself is
            // deleted; otherwise a toast reports the failure and the grid stays unchanged.
            if (selectedFile.delete()) {
                getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.MediaColumns.DATA + "=?", new String[]{path});
                m_adapter.removeItem(imgPosition);
            } else {
                Toast.makeText(this, "Remove unsuccessful.", Toast.LENGTH_SHORT).show();
            }

            // This is set whether or not the delete succeeded, so from then on backFunction goes
            // to the home screen instead of back to FinishedActivity.
            isDeleted = true;

        } else if (item.getTitle() == "Share Picture") {
            Uri uri = Uri.parse("file://" + m_adapter.getItem(imgPosition));
            Intent sharingIntent = new Intent();
            sharingIntent.setAction(Intent.ACTION_SEND);
            File imageFile = new File(uri.getPath());
            // The file is shared through the FileProvider whose authority is the package name plus
            // .provider, so the receiving app gets a content URI instead of a file path.
            Uri photoURI = FileProvider.getUriForFile(GalleryActivity.this, getApplicationContext().getPackageName() + ".provider", imageFile);
            sharingIntent.setDataAndType(photoURI, "image/*");
            sharingIntent.putExtra(Intent.EXTRA_STREAM, photoURI);
            startActivity(sharingIntent);

        } else if (item.getTitle() == "Cancel") {
            // nothing to do, the menu just closes
        } else {
            // Returning false marks the item as not handled here.
            return false;
        }
        return true;
    }

    public void backFunction() {
        // Example: opened from FinishedActivity with nothing deleted, the user goes back to
        // FinishedActivity; after any Delete, or when opened from MainActivity, the user goes
        // home; any other tag simply finishes this screen.
        if (previous_activity.equals(AppConstant.GALLERY_BUNDLE_ACTIVITY_TAG_FINISHED)) {
            if (isDeleted)
                galleryToHomeAds();
            else
                galleryToFinishAds();
        } else if (previous_activity.equals(AppConstant.GALLERY_BUNDLE_ACTIVITY_TAG_MAIN)) {
            galleryToHomeAds();
        } else
            finish();
    }

    public void galleryToHomeAds() {
        // The error callback only logs, so the move to MainActivity happens only when the ad
        // reports its end.
        AdsManager.showAdsLeavingGalleryPage(new InterstitialAdsListener() {
            @Override
            public void onAdsError(String code, String reason) {
                Log.d(code, reason);
            }

            @Override
            public void onAdsStart() {
            }

            @Override
            public void onAdsEnd() {
                Intent main = new Intent(GalleryActivity.this, MainActivity.class);
                main.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // The new task clears the existing one, so MainActivity becomes the only screen on
                // the back stack.
                main.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(main);
                finish();
            }
        }, this);
    }

    public void galleryToFinishAds() {
        AdsManager.showAdsLeavingGalleryPage(new InterstitialAdsListener() {
            @Override
            public void onAdsError(String code, String reason) {
                Log.d(code, reason);
            }

            @Override
            public void onAdsStart() {
            }

            @Override
            public void onAdsEnd() {
                Intent finished = new Intent(GalleryActivity.this, FinishedActivity.class);
                // The gallery tag tells FinishedActivity which screen opened it.
                finished.putExtra(AppConstant.BUNDLE_ACTIVITY_TAG, AppConstant.FINISHED_BUNDLE_ACTIVITY_TAG_GALLERY);
                startActivity(finished);
                finish();
            }
        }, this);
    }

    public void galleryToImageAds(final String path) {
        // Shows the leaving-gallery interstitial, then hands the tapped picture to
        // FinishedActivity through the shared Global object instead of the intent.
        AdsManager.showAdsLeavingGalleryPage(new InterstitialAdsListener() {
            @Override
            public void onAdsError(String code, String reason) {
                Log.d(code, reason);
            }

            @Override
            public void onAdsStart() {
            }

            @Override
            public void onAdsEnd() {
                // The static FROM_GALLERY flag and the Global picture fields must be set before
                // FinishedActivity starts, because it receives only the tag in its intent.
                AppConstant.FROM_GALLERY = true;
                mGlobal.setGalleryPicturePath("file://" + path);
                mGlobal.setGalleryPicture(Utils.loadBitmap(path, Utils.getScreenWidth(GalleryActivity.this), Utils.getScreenHeight(GalleryActivity.this)));

                Intent finished = new Intent(GalleryActivity.this, FinishedActivity.class);
                finished.putExtra(AppConstant.BUNDLE_ACTIVITY_TAG, AppConstant.FINISHED_BUNDLE_ACTIVITY_TAG_GALLERY);
                startActivity(finished);
                finish();
            }
        }, this);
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
