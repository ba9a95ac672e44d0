// Stand-in for Google Mobile Ads' AdListener (not served by a registry here): ads never show in this build.
package com.google.android.gms.ads;

/**
 * Only the load-failure callback exists here; Google Mobile Ads' AdListener also has loaded,
 * opened and closed callbacks.
 */
public abstract class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }
}
