// Stand-in for AdMob's MobileAds (com.google.android.gms.ads); a plain stand-in for the ad service, which is not rebuilt.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    /** There is no ad service to start, so this does nothing. */
    public static void initialize(Context context, String appId) {
    }
}
