package com.calrofen.interurbanos.notification;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

/**
 * Receives push messages and push tokens: a message's data becomes a notification, and a new token
 * is registered with the server.
 */
public class PushMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        new NotificationSender(this).show(remoteMessage.getData());
    }

    @Override
    public void onNewToken(String token) {
        new NotificationSender(this).syncPushToken(token);
    }
}
