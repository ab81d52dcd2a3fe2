// Stand-in for AdMob's AdListener (play-services-ads), written for this project. The stand-in ads
// never fail to load, so nothing calls it.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdFailedToLoad(int errorCode) {
    }
}
