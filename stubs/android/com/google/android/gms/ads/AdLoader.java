// Stand-in for AdMob's AdLoader (play-services-ads), written for this project from its callers:
// loadAds hands the unified native ad listener the ads asked for (at most 5, each a test ad named
// as such) once the main looper runs; isLoading turns false just before the last one. No network.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdLoader {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener unifiedNativeAdListener;
    private boolean loading;

    private AdLoader(Builder builder) {
        this.unifiedNativeAdListener = builder.unifiedNativeAdListener;
    }

    public boolean isLoading() {
        return loading;
    }

    public void loadAds(AdRequest request, int maxNumberOfAds) {
        MobileAds.recordRequest(request);
        final int count = Math.max(1, Math.min(5, maxNumberOfAds));
        loading = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < count; i++) {
                    if (i == count - 1) {
                        loading = false;
                    }
                    if (unifiedNativeAdListener != null) {
                        unifiedNativeAdListener.onUnifiedNativeAdLoaded(testAd());
                    }
                }
            }
        });
    }

    private static UnifiedNativeAd testAd() {
        NativeAd.Image icon = new NativeAd.Image() {
            @Override
            public Drawable getDrawable() {
                return new ColorDrawable(Color.LTGRAY);
            }
        };
        return new UnifiedNativeAd("Test ad", "This is a test ad, shown without a network.", "Open",
                icon, 4.0, null, null, "Test advertiser");
    }

    public static class Builder {
        private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener unifiedNativeAdListener;

        /**
         * The context and ad unit id are ignored here, while the real builder keeps the unit id to
         * pick which ads to request.
         */
        public Builder(Context context, String adUnitId) {
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            this.unifiedNativeAdListener = listener;
            return this;
        }

        /**
         * The listener is dropped here, unlike the real builder, which calls it on load failures;
         * these test ads never fail.
         */
        public Builder withAdListener(AdListener listener) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
