// Stand-in for Google Mobile Ads' AdRequest (not served by a registry here): ads never show in this build.
package com.google.android.gms.ads;

public class AdRequest {

    /**
     * This builder takes no settings, unlike Google Mobile Ads' builder, which also accepts
     * keywords before build.
     */
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
