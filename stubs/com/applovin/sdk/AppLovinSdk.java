// Stand-in for AppLovin's AppLovinSdk (ad services are not rebuilt here).
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {

    private static final AppLovinSdk INSTANCE = new AppLovinSdk();

    public static AppLovinSdk getInstance(Context context) {
        return INSTANCE;
    }

    /**
     * Empty; the real call initializes the SDK.
     */
    public static void initializeSdk(Context context) {
    }
}
