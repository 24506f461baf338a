// Stand-in for the Audience Network ad SDK, which no registry here serves. Ads are not rebuilt:
// initialize does nothing, so the app starts without an ad service.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    /**
     * Empty here, unlike the real SDK, which initializes Audience Network.
     */
    public static void initialize(Context context) {
    }
}
