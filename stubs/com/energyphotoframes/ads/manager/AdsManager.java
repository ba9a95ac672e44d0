// Stand-in for the maker's ads library (not served by a registry here): it shows no ad and ends at once,
// so the app goes on as after an ad. The store links open the app store as the library did.
package com.energyphotoframes.ads.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.energyphotoframes.ads.InterstitialAdsListener;

public class AdsManager {
    static final String MAKER = "Gartelor";

    public static void showAdsExit(InterstitialAdsListener listener, Activity activity) {
        listener.onAdsEnd();
    }

    public static void showAdsLeavingGalleryPage(InterstitialAdsListener listener, Activity activity) {
        listener.onAdsEnd();
    }

    public static void openRate(Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
    }

    public static void openMoreApps(Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + MAKER)));
    }
}
