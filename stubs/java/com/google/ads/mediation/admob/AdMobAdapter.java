// Stand-in for AdMob's mediation adapter class (com.google.ads.mediation.admob); a plain stand-in for the ad service, which is not rebuilt.
package com.google.ads.mediation.admob;

/** Only its class literal is used, as the key of the network extras in an AdRequest. */
public class AdMobAdapter {
}
