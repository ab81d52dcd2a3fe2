// Stand-in for the ads consent SDK's ConsentStatus (com.google.android.ads.consent), written for this project.
package com.google.ads.consent;

public enum ConsentStatus {
    UNKNOWN, NON_PERSONALIZED, PERSONALIZED
}
