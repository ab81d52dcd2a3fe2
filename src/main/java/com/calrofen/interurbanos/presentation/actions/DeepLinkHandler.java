/*
 * Routes an incoming intent to the ActionHandler registered under its action string; a missing or
 * unknown action does nothing.
 */
package com.calrofen.interurbanos.presentation.actions;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

public class DeepLinkHandler {

    private HashMap<String, ActionHandler> handlers;

    public DeepLinkHandler() {
        handlers = new HashMap<>();
        handlers.put("CARD_INTENT_ACTION", new CardActionHandler());
        handlers.put("NEWS_INTENT_ACTION", new NewsActionHandler());
    }

    public void handle(Context context, Intent intent) {
        // Returns early on a null action. The lookup would also find nothing, since no handler is
        // registered under null.
        if(intent.getAction()==null){
            return;
        }
        ActionHandler handler = handlers.get(intent.getAction());
        if (handler != null) {
            handler.handle(context, intent);
        }
    }
}
