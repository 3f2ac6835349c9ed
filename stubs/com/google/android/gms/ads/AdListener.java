// Stand-in for Google Mobile Ads' AdListener (ad services are not rebuilt here). The stand-in
// ads never load, so these callbacks are never called.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdLoaded() {
    }
}
