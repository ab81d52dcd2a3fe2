/*
 * Builds RemoteConfigManager as the application does and checks that native ads are enabled for
 * each style the registry lists, and disabled for the style getStyle returns for -1.
 */
package com.calrofen.interurbanos.platform.config.remote;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calrofen.interurbanos.presentation.linestyle.LineStyle;
import com.calrofen.interurbanos.presentation.linestyle.LineStyleRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The remote config as the application sets it up, answering from the bundled XML defaults. */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigManagerTest {

    @Test
    public void nativeAdsAreOnByDefaultForEveryTransportAndOffForAnUnknownStyle() {
        RemoteConfigManager config = new RemoteConfigManager();
        LineStyleRegistry registry = new LineStyleRegistry();
        for (LineStyle style : registry.getAllStyles()) {
            // The style code is the assertion message, so a failure names the transport that is
            // off.
            assertTrue(style.getCode(), config.getNativeAdsConfig(style.getCode()).getNativeAdsEnabled());
        }
        assertFalse(config.getNativeAdsConfig(registry.getStyle(-1).getCode()).getNativeAdsEnabled());
    }
}
