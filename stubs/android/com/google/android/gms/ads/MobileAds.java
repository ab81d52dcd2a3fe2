// Stand-in for AdMob's MobileAds (play-services-ads), written for this project from its callers:
// nothing to set up, no network. getLastAdRequest() (stand-in only) gives tests the last request any
// AdView or AdLoader got.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {

    private static final RewardedVideoAd REWARDED_VIDEO_AD = new RewardedVideoAd() {
    };
    private static AdRequest lastAdRequest;

    private MobileAds() {
    }

    public static void initialize(Context context, String applicationCode) {
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return REWARDED_VIDEO_AD;
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
    }

    /**
     * Stand-in only: the last request given to any AdView.loadAd or AdLoader.loadAds in this
     * process, or null.
     */
    public static synchronized AdRequest getLastAdRequest() {
        return lastAdRequest;
    }

    static synchronized void recordRequest(AdRequest request) {
        lastAdRequest = request;
    }
}
