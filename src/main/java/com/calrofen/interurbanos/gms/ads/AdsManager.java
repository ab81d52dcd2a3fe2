/*
 * Shows banner and native ads unless the ad-free subscription is active. Both loadBanner and
 * loadAd first ask the consent manager, and its answer, or UNKNOWN when consent is unavailable,
 * decides whether the request carries the non-personalized flag. Banners are added to the caller's
 * FrameLayout under a fixed tag that pauseBanner and resumeBanner use to find them again. Native
 * ads are fetched by one shared AdLoader and handed as a list to the caller's callback, and bindAd
 * then copies one ad's assets into a UnifiedNativeAdView. The SDK is set up by the first instance
 * created in the process.
 */
package com.calrofen.interurbanos.gms.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.calrofen.interurbanos.ads.ConsentManager.ConsentListener;
import com.calrofen.interurbanos.ads.ConsentManager.ConsentStatus;
import com.calrofen.interurbanos.ads.AdController;
import com.calrofen.interurbanos.ads.AdController.AdCallback;
import com.calrofen.interurbanos.ads.AdViewHolder;
import com.calrofen.interurbanos.core.storage.SubscriptionChecker;
import com.calrofen.interurbanos.error.ErrorReporter;
import com.calrofen.londontimes.R;

import java.util.ArrayList;
import java.util.Arrays;

public class AdsManager implements AdController {

    /**
     * Also acts as the once-per-process flag: while it is null, the constructor initializes the
     * SDK and installs the test-device configuration.
     */
    private static com.google.android.gms.ads.reward.RewardedVideoAd rewardedVideoAd;
    private Context context;
    /**
     * Kept so loadInlineAd can refuse to start a second request while one is in flight; the
     * loader's own listeners also read it to tell when the batch is done.
     */
    private AdLoader nativeAdLoader;
    private ConsentManager consentManager;
    private SubscriptionChecker adFreeChecker;
    /**
     * Registered through RequestConfiguration on first construction, so requests from these
     * devices are served as test ads.
     */
    static String[] testDeviceIds = {
        "02F43714D6A1A14CE494A428C42B9A47",
        "4CDF0C32A7ABEDD6FA84586F982F55D2",
        "1432EBC5A3604822D9C404DF527287D6",
        "9C9FD6ED79E9F452E3303DD95AAB6137",
        "FC92D09172FEB47F52FD8ACEC7DCCA15",
        "C0C27D3D55B46977004FB1AF2C0DCECC",
        "CA8DB96FD2ED2CFF0295AD1B34ABF8FB",
        "18E538F4F5640FE467BD1B1420FF5F2E",
        "BE8D7508166863B69A0C69BBA5EE40C8",
        "68D599262501168F2A7F9BF022A2BA6C",
        "9676FF41339A5F34D4BF302859F42E24",
        "CD813EE95F884774DD3B05EE99A19753",
        "E7AD1B5B2A133BDB833ABD15BF35AE03",
        "32A573EE32157920D44784B578DEEAB8",
        "88016843EF51F466CED5D29516015845",
        "D23D5B56CBB6F9E502AA60A0EDFCA252",
        "4FB48DDB3596E1817169AE9CE2D484AD",
        "F9012FA55E4ADE53B107871249C9764E",
        "28B8ACE903481B1E28ACB92752436ADE",
        "C8A5BA391ACD4DD184F3ED17ACBBFF67",
        "B176BEE3B56720C8DEE33C1831CD4434"
    };

    /**
     * If banners are loaded, context must be an Activity, because getAdSize casts it to read the
     * window's display.
     */
    public AdsManager(Context context) {
        this.context = context;
        consentManager = new ConsentManager(context);
        adFreeChecker = new SubscriptionChecker(context);

        // Later instances skip this block because the static field is already set, so
        // initialization and the request configuration happen once per process.
        if (rewardedVideoAd == null) {
            MobileAds.initialize(context, context.getString(R.string.admob_app_id));
            rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(context);

            RequestConfiguration.Builder configurationBuilder = new RequestConfiguration.Builder();
            configurationBuilder
                    .setTestDeviceIds(Arrays.asList(testDeviceIds));
            RequestConfiguration requestConfiguration = configurationBuilder.build();

            MobileAds.setRequestConfiguration(requestConfiguration);
            String rewardedId = context.getString(R.string.ad_free_rewarded_ad_id);
        }
    }

    @Override
    public void resumeBanner(FrameLayout frameLayout) {
        // Finds the view by the tag set in addBannerView; before any banner is added, nothing
        // matches and nothing happens.
        AdView adView = frameLayout.findViewWithTag("BannerAd");
        if (adView != null) {
            adView.setVisibility(View.VISIBLE);
            adView.resume();
        }
    }

    @Override
    public void loadBanner(FrameLayout frameLayout) {
        // With the subscription active, no ad view is created and the container is hidden, so
        // pauseBanner and resumeBanner find nothing.
        if(adFreeChecker.isActive()){
            frameLayout.setVisibility(View.GONE);
            return;
        }

        // The banner is built inside the listener, so it appears only after the consent answer; an
        // unavailable answer still yields a banner, treated as UNKNOWN.
        consentManager.requestConsentStatus(new ConsentListener() {
            @Override
            public void onConsentStatus(ConsentStatus status) {
                addBannerView(frameLayout, status);
            }

            @Override
            public void onConsentUnavailable() {
                addBannerView(frameLayout, ConsentStatus.UNKNOWN);
            }
        });

    }

    /**
     * Creates a fresh AdView on each call, sized to the screen width and tagged so the pause and
     * resume methods can locate it.
     */
    private void addBannerView(FrameLayout frameLayout, ConsentStatus status) {
        AdView adView = new AdView(context);
        adView.setTag("BannerAd");
        adView.setAdUnitId(context.getString(R.string.banner_ad_unit_id));
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        AdRequest.Builder builder =
                new AdRequest.Builder();
        // Without relevant consent, "npa" = "1" requests non-personalized ads; an unavailable consent
        // is treated as unknown, so it also gets non-personalized ads.
        if (status == ConsentStatus.NON_RELEVANT || status == ConsentStatus.UNKNOWN) {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        }

        // With a null container, the view is built but never attached or loaded.
        if (frameLayout != null) {
            frameLayout.addView(adView);
            adView.loadAd(builder.build());
        }
    }

    @Override
    public void pauseBanner(FrameLayout frameLayout) {
        // Pausing also hides the view, and resumeBanner reverses both steps, making it visible and
        // resuming it.
        AdView adView = frameLayout.findViewWithTag("BannerAd");
        if (adView != null) {
            adView.pause();
            adView.setVisibility(View.GONE);
        }
    }

    /**
     * Casts context to Activity, so any other kind of context throws ClassCastException here.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = ((Activity)context).getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts pixels to density-independent units, e.g. 1080 px at density 2.625 gives
        // (int)411.4 = 411 dp; the adaptive size then picks a banner height for that width in the
        // current orientation.
        int adWidth = (int)(widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
    }

    @Override
    public void loadAd(final int numAds, final AdCallback callback) {
        // With the subscription active, the callback is never invoked, neither for success nor for
        // failure.
        if(adFreeChecker.isActive()){
            return;
        }

        // Same consent handling as loadBanner: an unavailable status still loads ads, as UNKNOWN.
        consentManager.requestConsentStatus(new ConsentListener() {
            @Override
            public void onConsentStatus(ConsentStatus status) {
                loadInlineAd(numAds, callback, status);
            }

            @Override
            public void onConsentUnavailable() {
                loadInlineAd(numAds, callback, ConsentStatus.UNKNOWN);
            }
        });

    }

    private void loadInlineAd(final int numAds, final AdCallback callback, ConsentStatus status) {
        // A request still in flight wins: this call returns without building a loader and without
        // calling its callback.
        if (nativeAdLoader != null && nativeAdLoader.isLoading()) {
            return;
        }

        AdLoader.Builder loaderBuilder = new AdLoader.Builder(context, context.getString(R.string.inline_ad_unit_id));

        loaderBuilder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            // Each loader gets its own list, so ads from one request accumulate here without
            // mixing with another request's.
            ArrayList<UnifiedNativeAd> ads = new ArrayList<>();

            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
                ads.add(ad);
                // For a request of 3 ads, ads arriving while the loader still reports loading are
                // only collected; the one arriving once isLoading() is false passes the whole list
                // to the callback.
                if (!nativeAdLoader.isLoading()) {
                    if (callback != null) {
                        callback.onAdsListLoaded(ads);
                    }
                }
            }
        });

        // Failures are reported only after the loader has stopped loading, so a failure while
        // others in the batch are still pending calls nothing.
        loaderBuilder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int error) {
                // The callback may be null here too, as on the success path.
                if (!nativeAdLoader.isLoading() && callback != null) {
                    callback.onAdsFailedToLoad();
                }
            }
        });
        // Assigned before loadAds starts, so the listeners above see this loader through the field
        // when they fire.
        nativeAdLoader = loaderBuilder.build();

        AdRequest.Builder builder =
                new AdRequest.Builder();
        // Same non-personalized rule as for banners.
        if (status == ConsentStatus.NON_RELEVANT || status == ConsentStatus.UNKNOWN) {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        }

        nativeAdLoader.loadAds(builder.build(), numAds);
    }

    @Override
    public AdViewHolder createViewHolder(View itemView) {
        return new NativeAdViewHolder(itemView);
    }

    @Override
    public void bindAd(Object object, View view) {
        // A wrong item type or view type is reported and the method returns without touching the
        // view.
        if (!(object instanceof UnifiedNativeAd)) {
            ErrorReporter.reportException(new NativeAdsCastError());
            return;
        }

        if (!(view instanceof UnifiedNativeAdView)) {
            ErrorReporter.reportException(new NativeAdsCastError());
            return;
        }

        // Headline, body, call-to-action and star rating views are used without null checks, so
        // the ad layout must register all four; price, store and advertiser views are optional.
        UnifiedNativeAd nativeAd = (UnifiedNativeAd)object;
        UnifiedNativeAdView adView = (UnifiedNativeAdView)view;

        // Set the headline view.
        ((TextView)adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // Set body text.
        ((TextView)adView.getBodyView()).setText(nativeAd.getBody());

        // Set the call to action button (install, open, etc.)
        ((Button)adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        // Set the icon.
        NativeAd.Image icon = nativeAd.getIcon();

        // A missing asset hides its view with INVISIBLE, which keeps its space, so the layout
        // keeps its shape for ads with and without that asset.
        if (icon == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView)adView.getIconView()).setImageDrawable(icon.getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // Set the price if present.
        if (adView.getPriceView() != null) {
            if (nativeAd.getPrice() == null) {
                adView.getPriceView().setVisibility(View.INVISIBLE);
            } else {
                adView.getPriceView().setVisibility(View.VISIBLE);
                ((TextView)adView.getPriceView()).setText(nativeAd.getPrice());
            }
        }

        // Set the store if present.
        if (adView.getStoreView() != null) {
            if (nativeAd.getStore() == null) {
                adView.getStoreView().setVisibility(View.INVISIBLE);
            } else {
                adView.getStoreView().setVisibility(View.VISIBLE);
                ((TextView)adView.getStoreView()).setText(nativeAd.getStore());
            }
        }

        // Set the star rating view.
        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar)adView.getStarRatingView())
                .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        // Set advertiser.
        if (adView.getAdvertiserView() != null) {
            if (nativeAd.getAdvertiser() == null) {
                adView.getAdvertiserView().setVisibility(View.INVISIBLE);
            } else {
                ((TextView)adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                adView.getAdvertiserView().setVisibility(View.VISIBLE);
            }
        }
        // Registers the populated view with this native ad.
        adView.setNativeAd(nativeAd);

    }
}
