// Stand-in for AdMob's RewardedVideoAd (play-services-ads), written for this project: the code only
// keeps one, so it is a type with no members.
package com.google.android.gms.ads.reward;

public interface RewardedVideoAd {
}
