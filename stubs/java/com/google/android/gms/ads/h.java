// Stand-in for AdMob's MobileAds (com.google.android.gms.ads); a plain stand-in for the ad service, which is not rebuilt.
package com.google.android.gms.ads;

import android.content.Context;

public class h {

    /** initialize(context, appId): there is no ad service to start, so this does nothing. */
    public static void a(Context context, String appId) {
    }
}
