/*
 * Checks that the privacy screen's consent switch reflects the stored ad consent and that saving
 * it changes the extras of the next ad request once the app restarts. The drawer asks MainActivity
 * to start the privacy screen. Robolectric only records that start, so openPrivacy builds the
 * activity from the recorded intent. restartApp destroys the running activity and starts a fresh
 * one, which makes a new ad request.
 */
package com.calrofen.interurbanos.presentation.gdpr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.CompoundButton;

import com.calrofen.interurbanos.AppTest;
import com.calrofen.interurbanos.ads.ConsentManager.ConsentStatus;
import com.calrofen.interurbanos.core.settings.UserSettings;
import com.calrofen.interurbanos.presentation.MainActivity;
import com.calrofen.interurbanos.presentation.WebViewActivity;
import com.calrofen.londontimes.R;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.MobileAds;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The privacy screen shows and saves the ad consent, which the ad requests follow. */
public class GDPRActivityTest extends AppTest {

    @Test
    public void consentSwitchShowsStoredConsentAndSavingOffThenOnReachesAdRequests() {
        // The consent is stored as RELEVANT by its ordinal, so the switch starts checked and ad
        // requests carry no AdMob extras.
        UserSettings.setAdConsent(context, ConsentStatus.RELEVANT.ordinal());
        MainActivity activity = startApp();
        assertNull(adExtras());
        GDPRActivity privacy = openPrivacy(activity);
        CompoundButton consent = privacy.findViewById(R.id.switchAdConsent);
        assertTrue(consent.isShown() && consent.isChecked());

        // Unchecking and saving closes the screen. After the restart the new ad request carries
        // npa = 1.
        consent.performClick();
        privacy.findViewById(R.id.buttonSaveConsentSettings).performClick();
        assertTrue(privacy.isFinishing());
        activity = restartApp();
        assertEquals("1", adExtras().getString("npa"));
        privacy = openPrivacy(activity);
        consent = privacy.findViewById(R.id.switchAdConsent);
        assertFalse(consent.isChecked());

        // Checking it again and saving removes the extras after another restart, and the switch
        // shows checked once more.
        consent.performClick();
        privacy.findViewById(R.id.buttonSaveConsentSettings).performClick();
        activity = restartApp();
        assertNull(adExtras());
        assertTrue(((CompoundButton) openPrivacy(activity).findViewById(R.id.switchAdConsent)).isChecked());
    }

    @Test
    public void privacyPolicyOpensAsPage() {
        GDPRActivity privacy = openPrivacy(startApp());
        privacy.findViewById(R.id.buttonOpenPrivacyPolicy).performClick();
        // The policy button starts WebViewActivity, which is built from the recorded intent. Its
        // page is loaded as data with a base URL, so the HTML text is checked directly.
        Intent intent = shadowOf(privacy).getNextStartedActivity();
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView webView = page.findViewById(R.id.web_view);
        assertTrue(shadowOf(webView).getLastLoadDataWithBaseURL().data.contains("<h1>Privacy policy</h1>"));
    }

    private GDPRActivity openPrivacy(MainActivity activity) {
        openDrawerItem(R.id.nav_privacy);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        GDPRActivity privacy = Robolectric.buildActivity(GDPRActivity.class, intent).setup().get();
        idle();
        return privacy;
    }

    private MainActivity restartApp() {
        controller.pause().stop().destroy();
        return startApp();
    }

    /** The AdMob extras of the last ad request ("npa" = "1": non-personalised), or null. */
    private static Bundle adExtras() {
        return MobileAds.getLastAdRequest().getNetworkExtrasBundle(AdMobAdapter.class);
    }
}
