// Stand-in for the ads consent SDK's ConsentInfoUpdateListener (com.google.android.ads.consent),
// written for this project.
package com.google.ads.consent;

public interface ConsentInfoUpdateListener {

    void onConsentInfoUpdated(ConsentStatus consentStatus);

    void onFailedToUpdateConsentInfo(String reason);
}
