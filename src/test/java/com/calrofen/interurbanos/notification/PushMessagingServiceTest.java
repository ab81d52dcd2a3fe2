/*
 * Calls the push messaging service directly with card messages, messages of missing or unknown
 * type, and new tokens that must reach the server started by AppTest. Notification checks read the
 * shadowed notification manager. Token checks compare the tokens the server recorded with the one
 * IdentityStore keeps, polling through waitFor until the store holds the expected value.
 */
package com.calrofen.interurbanos.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.calrofen.interurbanos.AppTest;
import com.calrofen.interurbanos.core.storage.IdentityStore;
import com.calrofen.interurbanos.presentation.card.CardFragmentFactory;
import com.calrofen.londontimes.R;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/** Push messages become notifications, and new push tokens reach the API. */
public class PushMessagingServiceTest extends AppTest {

    @Test
    public void cardMessagePostsNotificationWhoseTapOpensEmptyCardScreen() throws Exception {
        startApp();
        PushMessagingService service = Robolectric.setupService(PushMessagingService.class);
        Map<String, String> data = new HashMap<>();
        // Type 0 is a card message; it has no title field, and the title is expected to come from
        // a string resource.
        data.put("notification_type", "0");
        data.put("message", "Your card is ready");
        service.onMessageReceived(new RemoteMessage(data));

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals(context.getString(R.string.notification_title_card), shadowOf(notification).getContentTitle());
        assertEquals("Your card is ready", shadowOf(notification).getContentText());

        notification.contentIntent.send();
        Intent tap = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The tap reaches the running MainActivity through newIntent, which must switch to the
        // card screen and show the empty-card label.
        controller.newIntent(tap);
        waitFor(() -> screen() instanceof CardFragmentFactory && screen().getView() != null);
        assertNotNull(findText(screen().getView(), context.getString(R.string.label_card_empty)));
    }

    @Test
    public void messageWithMissingOrUnknownTypeIsDroppedWithoutCrash() {
        // No startApp here, so messages are handled with no activity running.
        PushMessagingService service = Robolectric.setupService(PushMessagingService.class);
        // A null value, a non-numeric type and an unknown number; each must be dropped without
        // throwing, leaving nothing posted.
        for (String type : Arrays.asList(null, "news", "7")) {
            Map<String, String> data = new HashMap<>();
            data.put("notification_type", type);
            data.put("message", "Hello");
            service.onMessageReceived(new RemoteMessage(data));
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(manager).getAllNotifications().size());
    }

    @Test
    public void newTokenIsSentOnceAndKept() {
        startApp();
        IdentityStore identity = new IdentityStore(context);
        String startToken = FirebaseInstanceId.getInstance().getToken();
        // Start-up sends the token once and keeps it in IdentityStore.
        assertEquals(Arrays.asList(startToken), server.getTokens());
        assertEquals(startToken, identity.getGcmToken());

        PushMessagingService service = Robolectric.setupService(PushMessagingService.class);
        service.onNewToken("token-2");
        // Each waitFor holds until IdentityStore keeps the new token before the next call is made.
        waitFor(() -> "token-2".equals(identity.getGcmToken()));
        // Repeating the kept token must send nothing, so the server's list grows only by token-2
        // and token-3.
        service.onNewToken("token-2");
        service.onNewToken("token-3");
        waitFor(() -> "token-3".equals(identity.getGcmToken()));
        assertEquals(Arrays.asList(startToken, "token-2", "token-3"), server.getTokens());
    }

    @Test
    public void tokenRejectedAtStartIsNotKeptAndIsSentOnNextStart() {
        // Status 500 makes the server reject the start-up send, so no token is kept; 0 then lets
        // requests succeed.
        server.setFailureStatus(500);
        startApp();
        assertNull(new IdentityStore(context).getGcmToken());

        server.setFailureStatus(0);
        // Destroying the activity and building a new one stands for a second launch. With nothing
        // kept, it sends again, and the server's list holds just that accepted send.
        controller.pause().stop().destroy();
        startApp();
        String token = FirebaseInstanceId.getInstance().getToken();
        waitFor(() -> token.equals(new IdentityStore(context).getGcmToken()));
        assertEquals(Arrays.asList(token), server.getTokens());
    }
}
