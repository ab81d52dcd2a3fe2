/*
 * Turns push data into system notifications and keeps the server's copy of the push token current.
 * show maps "notification_type" to a notification subclass, creates its channel on API 26+, builds
 * the notification, logs its analytics event and posts it if the subclass allows. Any failure
 * along the way is reported. syncPushToken sends a changed token to the API and stores it locally
 * only after a successful response.
 */
package com.calrofen.interurbanos.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.calrofen.interurbanos.analytics.Analytics;
import com.calrofen.interurbanos.core.api.ApiClient;
import com.calrofen.interurbanos.core.api.LondonApiClient;
import com.calrofen.interurbanos.platform.device.DeviceInfo;
import com.calrofen.interurbanos.core.storage.IdentityStore;
import com.calrofen.interurbanos.data.model.User;
import com.calrofen.londontimes.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.Map;

public class NotificationSender {
	private Context context;
	private DeviceInfo deviceInfo;

	public NotificationSender(Context context) {
		this.context = context;
		this.deviceInfo = new DeviceInfo(context);
	}

	/**
	 * "0" gives ABONO and "1" gives NEWS; a missing or non-numeric value throws
	 * NumberFormatException, and a number past the enum throws ArrayIndexOutOfBoundsException,
	 * both caught by show.
	 */
	private BaseNotification createNotification(Map<String, String> data) {
		BaseNotification.NotificationType notificationType = BaseNotification.NotificationType
			.values()[Integer.valueOf(data.get("notification_type"))];
		return BaseNotification.create(context, notificationType, data);

	}

	public void syncPushToken(final String token) {
		if (token != null) {
			final IdentityStore identityStore = new IdentityStore(context);
			ApiClient apiClient = new LondonApiClient(context);
			String lastToken = identityStore.getGcmToken();
			// Only sent when the token is new or has changed
			if (lastToken == null || !lastToken.equals(token)) {
				apiClient
					.fetchUser(identityStore.getDeviceId(), token, deviceInfo.getPlatform(),
						new Callback<User>() {
							@Override
							public void onResponse(Call<User> call, Response<User> response) {
								// The token is saved only on success, so after a failed or
								// rejected call the stored token still differs and the next call
								// sends it again.
								if (response.isSuccessful()) {
									identityStore.setGcmToken(token);
								}
							}

							@Override
							public void onFailure(Call<User> call, Throwable t) {
							}
						});
			}
		}
	}

	/**
	 * Any failure is reported instead of thrown. A missing or bad "notification_type" is reported
	 * as a card error, as create() treats types other than NEWS.
	 */
	public void show(Map<String, String> data) {
		try {
			NotificationManager mNotifyMgr = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
			BaseNotification notification = createNotification(data);
			// On API 26+ the channel must exist before notify; recreating a channel with an
			// existing id does not duplicate it.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				mNotifyMgr.createNotificationChannel(notification.createChannel());
			}
			// Building may fetch the image over the network, so show must run off the main thread
			// when the data holds an image URL.
			Notification androidNotification = buildAndroidNotification(notification);
			// Logged before shouldShow, so the event counts every notification received, including
			// ones that are not posted.
			Analytics.logEvent(notification.getAnalyticsEvent());

			if(notification.shouldShow()) {
				mNotifyMgr.notify(notification.getNotificationId(), androidNotification);
			}
		} catch (Exception ex) {
			BaseNotification.NotificationType notificationType = BaseNotification.NotificationType.ABONO;
			try {
				notificationType = BaseNotification.NotificationType
					.values()[Integer.valueOf(data.get("notification_type"))];
			} catch (RuntimeException badType) {
				// Kept as a card error.
			}
			BaseNotification.reportError(notificationType, data.toString(), ex);
		}
	}

	/**
	 * A BigTextStyle is applied first and replaced by BigPictureStyle when an image exists, so the
	 * expanded view shows either the full text or the picture.
	 */
	private Notification buildAndroidNotification(BaseNotification notification) {
		PendingIntent pendingIntent = notification.createPendingIntent(context);
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context, notification.getChannelId());
		builder.setContentTitle(notification.getTitle());
		builder.setContentText(notification.getMessage());
		NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();
		bigText.bigText(notification.getMessage());
		builder.setStyle(bigText);
		builder.setSmallIcon(R.drawable.notification_icon_android);
		builder.setColor(context.getResources().getColor(R.color.colorPrimary));
		builder.setAutoCancel(true);
		builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
			// Priority affects only versions before API 26; from then on, the channel's importance
			// decides how the notification appears.
			builder.setPriority(NotificationCompat.PRIORITY_HIGH);
		}

		if (notification.hasIcon()) {
			builder.setLargeIcon(notification.getIconBitmap());
		}

		if (notification.hasImage()) {
			Bitmap image = notification.loadImage();
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
				bigPictureStyle.bigPicture(image);
				bigPictureStyle.setBigContentTitle(notification.getTitle());
				builder.setStyle(bigPictureStyle);
			}
		}

		builder.setContentIntent(pendingIntent);
		return builder.build();
	}

}
