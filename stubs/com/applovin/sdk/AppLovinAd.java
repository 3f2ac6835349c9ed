// Stand-in for AppLovin's AppLovinAd (ad services are not rebuilt here).
package com.applovin.sdk;

public interface AppLovinAd {
}
