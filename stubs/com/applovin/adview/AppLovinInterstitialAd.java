// Stand-in for AppLovin's AppLovinInterstitialAd (ad services are not rebuilt here): the dialog
// it creates never has an ad ready, so the app goes on without an ad.
package com.applovin.adview;

import android.content.Context;

import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinSdk;

public class AppLovinInterstitialAd {

    public static AppLovinInterstitialAdDialog create(AppLovinSdk sdk, Context context) {
        return new AppLovinInterstitialAdDialog() {
            @Override
            public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
            }

            @Override
            public boolean isAdReadyToDisplay() {
                return false;
            }

            // Does nothing here; the real dialog displays the loaded ad.
            @Override
            public void show() {
            }
        };
    }
}
