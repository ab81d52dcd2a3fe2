package com.calrofen.interurbanos.presentation;

import android.view.View;

import com.calrofen.interurbanos.presentation.linestyle.LineStyle;

/**
 * The host of the screens: each screen hands it its app-bar view, its transport style and its
 * title when its view is created.
 */
public interface ThemeableView {

    /**
     * Null clears the previous screen's app-bar view.
     */
    void setAppBarView(View appBarView);

    void applyTheme(LineStyle style);

    void showTitle(String title);
}
