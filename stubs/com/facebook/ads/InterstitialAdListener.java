// Stand-in for Facebook Audience Network's InterstitialAdListener (ad services are not rebuilt
// here). The stand-in InterstitialAd never loads an ad, so none of these is ever called.
package com.facebook.ads;

public interface InterstitialAdListener {

    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
