/*
 * Card notification with a fixed title and icon that is always shown. Its id is constant, so a new
 * one replaces the previous card notification in the tray, and tapping it opens MainActivity with
 * a card action.
 */
package com.calrofen.interurbanos.notification;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;

import com.calrofen.interurbanos.analytics.AnalyticsEvent;
import com.calrofen.interurbanos.analytics.event.CardNotificationReceiveEvent;
import com.calrofen.interurbanos.presentation.MainActivity;
import com.calrofen.londontimes.R;

public class CardNotification extends BaseNotification {

    public CardNotification(Context context, String message) {
        super(context, context.getString(R.string.notification_title_card), message);
        setIconRes(R.drawable.notification_icon);
    }

    @Override
    public AnalyticsEvent getAnalyticsEvent() {
        return new CardNotificationReceiveEvent();
    }

    /**
     * Needs API 26+, and NotificationSender calls it only there; the vibration pattern alternates
     * off and on durations in ms: no delay, 250 ms buzz, no gap, 250 ms buzz.
     */
    @TargetApi(Build.VERSION_CODES.O)
    @Override
    public NotificationChannel createChannel() {
        int importance = NotificationManager.IMPORTANCE_DEFAULT;
        NotificationChannel channel = new NotificationChannel(getChannelId(),
            context.getString(R.string.notification_channel_name_card), importance);
        channel.setDescription(context.getString(R.string.notification_channel_description_card));
        channel.enableLights(true);
        channel.setLightColor(Color.RED);
        channel.setVibrationPattern(new long[]{0, 250, 0, 250});
        channel.enableVibration(true);
        return channel;
    }

    @Override
    public int getNotificationId() {
        // Always 0, ABONO's position, so successive card notifications share one slot in the tray.
        return BaseNotification.NotificationType.ABONO.ordinal();
    }

    @Override
    public PendingIntent createPendingIntent(Context context) {
        Intent notificationIntent = new Intent(context, MainActivity.class);
        notificationIntent.setAction("CARD_INTENT_ACTION");
        // Request code 0 with FLAG_ONE_SHOT, so this pending intent can be sent only once.
        return PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_ONE_SHOT);
    }

    @Override
    public String getChannelId() {
        return "card";
    }

    @Override
    public boolean shouldShow() {
        return true;
    }
}
