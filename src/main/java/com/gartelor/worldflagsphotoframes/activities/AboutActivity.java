/*
 * Shows a full-screen about screen with a banner ad, a back button that closes it, and
 * privacy-policy text set in the app's asset font. The ad request is sent as soon as the layout
 * exists. If the ad fails to load, the listener moves the back-button wrapper to the bottom of the
 * main layout and removes the ad view, so no empty ad slot is left on screen.
 */
package com.gartelor.worldflagsphotoframes.activities;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gartelor.worldflagsphotoframes.R;
import com.gartelor.worldflagsphotoframes.util.AppConstant;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class AboutActivity extends Activity {


    RelativeLayout back_wrapper;
    AdView adView;
    ImageButton back_btn;
    TextView privacy_policy,privacy_policy_link;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title-bar request and fullscreen flags come before setContentView, because
        // requestWindowFeature throws once content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);



        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);



        // Kept in a field so the ad-failure listener can move it later.
        back_wrapper = (RelativeLayout) findViewById(R.id.activity_about_back_btn_wrapper);

        adView = (AdView) findViewById(R.id.activity_about_adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        adView.setAdListener(new AdListener(){
            @Override
            public void onAdFailedToLoad(int errorCode) {
                RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.activity_about_main_relative_layout);
                // Adding ALIGN_PARENT_BOTTOM lets the back button take the bottom space the ad
                // occupied.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)back_wrapper.getLayoutParams();
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                back_wrapper.setLayoutParams(params); //causes layout update

                // This assumes the ad view is a direct child of the main relative layout; removing
                // it frees that space for the moved wrapper.
                relativeLayout.removeView(adView);
                super.onAdFailedToLoad(errorCode);
            }
        });


        back_btn = (ImageButton) findViewById(R.id.about_back_btn);

        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });



        privacy_policy = (TextView) findViewById(R.id.text_privacy_police);
        // The typeface is loaded from assets once and shared by both text views.
        Typeface typeface =Typeface.createFromAsset(getAssets(),AppConstant.APP_FONT);
        privacy_policy.setTypeface(typeface);
        privacy_policy.setTextColor(Color.WHITE);

        privacy_policy_link = (TextView) findViewById(R.id.privacy_police_link);
        privacy_policy_link.setText(Html.fromHtml("<a href=\"https://docs.example/privacy-policy\">Click here to see more about privacy policy</a>"));
        privacy_policy_link.setTypeface(typeface);
        privacy_policy.setTextColor(Color.WHITE);
        // Without LinkMovementMethod the anchor built by Html.fromHtml is shown but does not
        // respond to taps.
        privacy_policy_link.setMovementMethod(LinkMovementMethod.getInstance());

    }
}
