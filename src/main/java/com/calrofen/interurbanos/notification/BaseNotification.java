/*
 * Base for push notifications built from a message data map. create picks the subclass from the
 * type, subclasses supply the channel, id, analytics event, tap intent and show policy, and this
 * class holds the shared title, message, optional large icon and optional image URL.
 * NotificationSender reads these getters to build the system notification, calling getIconBitmap
 * only when hasIcon is true and loadImage only when hasImage is true. reportError maps a type to
 * an error class the same way create maps it to a subclass.
 */
package com.calrofen.interurbanos.notification;

import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.calrofen.interurbanos.analytics.AnalyticsEvent;
import com.calrofen.interurbanos.error.ErrorReporter;
import com.calrofen.interurbanos.notification.error.CardNotificationError;
import com.calrofen.interurbanos.notification.error.NewsNotificationError;
import com.calrofen.interurbanos.notification.error.NotificationImageLoadError;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public abstract class BaseNotification {

    private int iconRes;
    private String title;
    private String message;
    private String imageUrl;
    protected Context context;

    BaseNotification(Context context, String title, String message) {
        this.context = context;
        this.title = title;
        this.message = message;
    }

    /**
     * The body always comes from the "message" key; only NEWS receives the whole map, for its
     * title, url and image, and ABONO or any other value builds a CardNotification.
     */
    public static BaseNotification create(Context context, NotificationType type, Map<String, String> data) {
        String body = data.get("message");
        switch (type) {
            case NEWS:
                return new NewsNotification(context, body, data);
            case ABONO:
                return new CardNotification(context, body);
            default:
                return new CardNotification(context, body);
        }
    }

    /**
     * Blocking network fetch, so it must not run on the main thread. Any failure, including a null
     * imageUrl, is reported and returns null rather than throwing. The input stream is closed and
     * the connection released once the image is read.
     */
    public Bitmap loadImage() {
        try {
            URL url = new URL(imageUrl);
            HttpURLConnection connection = (HttpURLConnection)FirebasePerfUrlConnection.instrument(url.openConnection());
            connection.setDoInput(true);
            connection.connect();
            try (InputStream input = connection.getInputStream()) {
                return BitmapFactory.decodeStream(input);
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            ErrorReporter.reportException(new NotificationImageLoadError(e, imageUrl));
            ErrorReporter.reportKeyValue("Notification", String
                .format("Error loading the image: %s", imageUrl));

            return null;
        }
    }

    public abstract AnalyticsEvent getAnalyticsEvent();

    public abstract String getChannelId();

    public abstract NotificationChannel createChannel();

    /**
     * iconRes must name a bitmap drawable, since the drawable is cast to BitmapDrawable;
     * NotificationSender checks hasIcon first, so the unset value 0 is not looked up.
     */
    public Bitmap getIconBitmap() {
        return ((BitmapDrawable)context.getResources().getDrawable(iconRes)).getBitmap();
    }

    public abstract int getNotificationId();

    public String getMessage() {
        return message;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Only subclasses set the URL, through setImageUrl; CardNotification never does, so for it
     * this is false.
     */
    public boolean hasImage() {
        return imageUrl != null;
    }

    public abstract PendingIntent createPendingIntent(Context context);

    public boolean hasIcon() {
        return iconRes != 0;
    }

    void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public abstract boolean shouldShow();

    /**
     * A failure is filed as a news error only for NEWS; ABONO and any other type are filed as card
     * errors.
     */
    public static void reportError(NotificationType notificationType, String data, Throwable ex) {
        switch (notificationType) {
            case NEWS:
                ErrorReporter.reportException(new NewsNotificationError(ex, data));
                break;
            case ABONO:
                ErrorReporter.reportException(new CardNotificationError(ex, data));
                break;
            default:
                ErrorReporter.reportException(new CardNotificationError(ex, data));
        }
    }

    /**
     * NotificationSender indexes values() with the number in "notification_type", so the order is
     * the wire mapping: 0 is ABONO and 1 is NEWS, and CardNotification uses ABONO's ordinal 0 as
     * its id.
     */
    public enum NotificationType {
        ABONO, NEWS
    }

}
