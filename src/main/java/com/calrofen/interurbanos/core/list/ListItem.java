package com.calrofen.interurbanos.core.list;

import android.view.View;

/**
 * One message row, such as a banner: an icon, a title and a subtitle, and the actions run when its
 * left (main) part or its right button is tapped. A null action leaves that part inert.
 */
public abstract class ListItem {

    public abstract View.OnClickListener getLeftAction();

    public abstract View.OnClickListener getRightAction();

    public abstract String getTitle();

    public abstract String getSubtitle();

    public abstract int getIconResId();

    /**
     * The colour resource the row is drawn in.
     */
    public abstract int getColorResId();
}
