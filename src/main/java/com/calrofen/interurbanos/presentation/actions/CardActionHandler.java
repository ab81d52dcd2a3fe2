/*
 * Opens the card screen when a card notification intent arrives, and then logs the
 * card-notification-open analytics event.
 */
package com.calrofen.interurbanos.presentation.actions;

import android.content.Context;
import android.content.Intent;

import com.calrofen.interurbanos.analytics.Analytics;
import com.calrofen.interurbanos.analytics.event.CardNotificationOpenEvent;
import com.calrofen.interurbanos.presentation.MainActivity;
import com.calrofen.interurbanos.presentation.card.CardFragmentFactory;

public class CardActionHandler extends ActionHandler {

    @Override
    public void handle(Context context, Intent intent) {
        // Only a MainActivity can push fragments. From any other context the intent is ignored and
        // no event is logged.
        if (context instanceof MainActivity) {
            ((MainActivity) context).pushFragment(CardFragmentFactory.newInstance());
            Analytics.logEvent(new CardNotificationOpenEvent());
        }
    }
}
