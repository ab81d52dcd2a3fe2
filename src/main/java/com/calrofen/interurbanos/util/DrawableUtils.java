package com.calrofen.interurbanos.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public class DrawableUtils {

    private DrawableUtils() {
    }

    /**
     * Returns a mutable copy of the drawable resource, so callers can recolour it without changing
     * the other drawables loaded from the same resource.
     */
    public static Drawable getDrawable(Context context, int drawableRes) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        return drawable != null ? drawable.mutate() : null;
    }
}
