package com.calrofen.interurbanos.util;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.view.ViewCompat;

public class ViewBackgroundHelper {

    private ViewBackgroundHelper() {
    }

    /**
     * Sets the drawable as the view's background, replacing its padding by the drawable's.
     */
    public static void setBackground(View view, Drawable background) {
        ViewCompat.setBackground(view, background);
    }
}
