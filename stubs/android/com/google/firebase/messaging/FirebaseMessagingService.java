// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (firebase-messaging), written for
// this project: a plain Service whose subclass receives messages and new tokens. Nothing delivers
// them here; a test calls onMessageReceived / onNewToken on the created service.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
