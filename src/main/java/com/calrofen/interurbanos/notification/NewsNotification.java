/*
 * News notification whose title, target url and optional image come from the push data map. The
 * url feeds both the tap intent's extras and the analytics id. A per-second request code serves as
 * both the notification id and the pending intent's request code, so news pushes posted in
 * different seconds do not replace each other. Whether it is posted depends on a user setting.
 */
package com.calrofen.interurbanos.notification;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.calrofen.interurbanos.analytics.AnalyticsEvent;
import com.calrofen.interurbanos.analytics.event.NewsNotificationReceiveEvent;
import com.calrofen.interurbanos.core.settings.UserSettings;
import com.calrofen.interurbanos.presentation.MainActivity;
import com.calrofen.londontimes.R;

import java.util.Map;

public class NewsNotification extends BaseNotification {
	private String url;
	private int requestCode;

	NewsNotification(Context context, String message, Map<String, String> data) {
		super(context, data.get("title"), message);
		// Seconds since the epoch cast to int, e.g. 5,000,123 ms gives 5000; two pushes in the
		// same second share a code, so the later replaces the earlier.
		this.requestCode = (int)(System.currentTimeMillis() / 1000) % Integer.MAX_VALUE;
		this.url = data.get("url");
		if (data.containsKey("url_image")) {
			setImageUrl(data.get("url_image"));
		}
	}

	@Override
	public AnalyticsEvent getAnalyticsEvent() {
		try {
			// The analytics id is the url's last path segment, e.g. a path ending in /items/42
			// gives "42"; any exception while parsing yields null instead of an event.
			Uri uri = Uri.parse(url);
			String id = uri.getLastPathSegment();
			return new NewsNotificationReceiveEvent(id);

		} catch (Exception ex) {
			return null;
		}
	}

	@TargetApi(Build.VERSION_CODES.O)
	@Override
	public NotificationChannel createChannel() {
		int importance = NotificationManager.IMPORTANCE_DEFAULT;
		NotificationChannel channel = new NotificationChannel(getChannelId(),
			context.getString(R.string.notification_channel_name_news), importance);
		channel.setDescription(context.getString(R.string.notification_channel_description_news));
		channel.enableLights(true);
		channel.setLightColor(Color.RED);
		channel.setVibrationPattern(new long[]{0, 250, 0, 250});
		channel.enableVibration(true);
		return channel;
	}

	@Override
	public int getNotificationId() {
		return requestCode;
	}

	@Override
	public boolean shouldShow() {
		// NotificationSender still builds the notification and logs its event before this check,
		// so a muted news push is counted but not posted.
		return UserSettings.isNewsNotificationActive(context);
	}

	@Override
	public PendingIntent createPendingIntent(Context context) {
		Intent notificationIntent = new Intent(context, MainActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("url", url);
		notificationIntent.putExtras(bundle);
		notificationIntent.setAction("NEWS_INTENT_ACTION");
		// Using requestCode keeps each news PendingIntent distinct, so each keeps its own url
		// extra instead of sharing one.
		return PendingIntent
			.getActivity(context, requestCode, notificationIntent, PendingIntent.FLAG_ONE_SHOT);
	}

	@Override
	public String getChannelId() {
		return "news";
	}
}
