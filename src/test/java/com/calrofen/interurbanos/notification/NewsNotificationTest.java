/*
 * Feeds the push messaging service a news payload whose links are built on the app's configured
 * base URL, so the server started by AppTest answers the image and article requests. Each test
 * starts the app first. receiveNews builds and delivers the message, then returns the notification
 * manager for its shadow to inspect. The tests cover the posted title, text and picture, the tap
 * path through MainActivity to the article, the settings switch that stops posting, and an image
 * that cannot load.
 */
package com.calrofen.interurbanos.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calrofen.interurbanos.AppTest;
import com.calrofen.interurbanos.presentation.MainActivity;
import com.calrofen.interurbanos.presentation.news.NewsActivity;
import com.calrofen.interurbanos.presentation.settings.SettingsFragment;
import com.calrofen.londontimes.R;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/** A news push message posts a notification that opens the article, unless news notifications are off. */
public class NewsNotificationTest extends AppTest {

    private NotificationManager receiveNews(String image) {
        String base = context.getString(R.string.api_base_url);
        Map<String, String> data = new HashMap<>();
        // Type 1 selects news handling. url and url_image take api_base_url as their prefix, so
        // the download and the page load go to the server running for the test.
        data.put("notification_type", "1");
        data.put("title", "Night Tube this weekend");
        data.put("message", "Trains all night on Friday and Saturday");
        data.put("url", base + "news/25");
        data.put("url_image", base + image);
        // setupService runs the service's creation lifecycle, then the message is delivered by a
        // direct call with no push channel involved.
        Robolectric.setupService(PushMessagingService.class).onMessageReceived(new RemoteMessage(data));
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void newsMessagePostsNotificationWithPictureWhoseTapOpensArticle() throws Exception {
        startApp();
        Notification notification = shadowOf(receiveNews("news/images/25.png")).getAllNotifications().get(0);
        assertEquals("Night Tube this weekend", shadowOf(notification).getContentTitle());
        assertEquals("Trains all night on Friday and Saturday", shadowOf(notification).getContentText());
        assertNotNull(notification.extras.get(Notification.EXTRA_PICTURE));

        // Sending the content intent records only a start of MainActivity. The article opens once
        // MainActivity receives that intent through newIntent, and the second
        // getNextStartedActivity checks for that.
        notification.contentIntent.send();
        Intent tap = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        controller.newIntent(tap);
        Intent article = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NewsActivity.class.getName(), article.getComponent().getClassName());
        // The recorded article intent is built into a real NewsActivity so that its web view's
        // last loaded URL can be compared with the message's url.
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class, article).setup().get();
        assertEquals(context.getString(R.string.api_base_url) + "news/25",
                shadowOf((android.webkit.WebView) news.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void newsMessagePostsNothingWhenNewsNotificationsAreOff() {
        MainActivity activity = startApp();
        openDrawerItem(R.id.nav_settings);
        waitFor(() -> screen() instanceof SettingsFragment && screen().getView() != null);
        View row = findText(screen().getView(), context.getString(R.string.settings_news_notification_title));
        // Climbs from the title text up to the row whose parent is the RecyclerView, so the click
        // lands on the whole row as a user's tap would.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        // One click must turn news notifications off, so the test relies on them starting on.
        row.performClick();
        idle();
        assertTrue(shadowOf(receiveNews("news/images/25.png")).getAllNotifications().isEmpty());
    }

    @Test
    public void newsWhoseImageCannotLoadIsPostedWithoutPicture() {
        startApp();
        // Only the image path differs from the other tests; the notification must still post, with
        // its title but without a picture.
        Notification notification = shadowOf(receiveNews("news/images/24.png")).getAllNotifications().get(0);
        assertEquals("Night Tube this weekend", shadowOf(notification).getContentTitle());
        assertNull(notification.extras.get(Notification.EXTRA_PICTURE));
    }
}
