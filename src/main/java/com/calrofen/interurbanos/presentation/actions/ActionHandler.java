/*
 * Base for handlers that DeepLinkHandler picks by an intent's action string.
 */
package com.calrofen.interurbanos.presentation.actions;

import android.content.Context;
import android.content.Intent;

public abstract class ActionHandler {
    public abstract void handle(Context context, Intent intent);
}
