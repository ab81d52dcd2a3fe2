// Stand-in for AdMob's AdMobAdapter (play-services-ads), written for this project: only its class is
// used, as the key of the AdMob network extras bundle.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
