// Stand-in for Facebook Audience Network's AdSettings (ad services are not rebuilt here).
package com.facebook.ads;

public class AdSettings {

    /**
     * Ignored here, unlike the real test-device registration.
     */
    public static void addTestDevice(String deviceHash) {
    }
}
