// Stand-in for AppLovin's AppLovinAdDisplayListener (ad services are not rebuilt here). The
// stand-in interstitial never shows, so these are never called.
package com.applovin.sdk;

public interface AppLovinAdDisplayListener {

    void adDisplayed(AppLovinAd ad);

    void adHidden(AppLovinAd ad);
}
