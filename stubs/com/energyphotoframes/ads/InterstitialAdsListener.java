// Stand-in for the maker's ads library (not served by a registry here).
package com.energyphotoframes.ads;

public interface InterstitialAdsListener {
    void onAdsError(String code, String reason);

    void onAdsStart();

    void onAdsEnd();
}
