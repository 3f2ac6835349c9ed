// Stand-in for Google Mobile Ads' InterstitialAd (ad services are not rebuilt here): it never
// has an ad ready, so isLoaded() is always false and the app goes on without an ad.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
    }

    /**
     * Requests nothing, unlike the real loadAd.
     */
    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
