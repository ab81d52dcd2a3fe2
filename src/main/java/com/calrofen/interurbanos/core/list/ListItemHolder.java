package com.calrofen.interurbanos.core.list;

import android.content.Context;

import com.calrofen.interurbanos.presentation.NavigationCallbacks;

/**
 * Base of the presenters that load one ListItem and hand it to their listener. The item built
 * gets the navigation callbacks, so its actions can open screens and alerts.
 */
public abstract class ListItemHolder {

    protected final Context context;
    /**
     * Receives the loaded item.
     */
    protected final Listener listener;
    /**
     * Navigation handed on to the items built.
     */
    protected final NavigationCallbacks navigationCallbacks;

    public ListItemHolder(Context context, NavigationCallbacks navigationCallbacks, Listener listener) {
        this.context = context;
        this.navigationCallbacks = navigationCallbacks;
        this.listener = listener;
    }

    /**
     * Called at the start of each load, before anything is fetched. The base holder keeps no
     * state between loads, so there is nothing to reset here; subclasses that do override it.
     */
    protected void onPrepare() {
    }

    public interface Listener {
        void showBanner(ListItem listItem);
    }
}
