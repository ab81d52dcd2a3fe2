// Stand-in for AdMob's formats.NativeAd (play-services-ads), written for this project: only its
// Image type is used.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public abstract class NativeAd {

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
