// Stand-in for Facebook Audience Network's InterstitialAd (ad services are not rebuilt here):
// it never has an ad ready, so isAdLoaded() is always false and the app goes on without an ad.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
    }

    /**
     * Requests nothing, unlike the real loadAd.
     */
    public void loadAd() {
    }

    public boolean isAdLoaded() {
        return false;
    }

    public boolean show() {
        return false;
    }

    public void destroy() {
    }
}
