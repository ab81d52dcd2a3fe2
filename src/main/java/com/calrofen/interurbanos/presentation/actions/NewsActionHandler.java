/*
 * Opens the news page named by the intent's "url" extra, then logs two analytics events keyed by
 * that URL's last path segment.
 */
package com.calrofen.interurbanos.presentation.actions;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.calrofen.interurbanos.analytics.Analytics;
import com.calrofen.interurbanos.analytics.AnalyticsEvent;
import com.calrofen.interurbanos.analytics.event.NewsNotificationOpenEvent;
import com.calrofen.interurbanos.analytics.event.NewsOpenEvent;
import com.calrofen.interurbanos.presentation.news.NewsActivity;

public class NewsActionHandler extends ActionHandler {

    @Override
    public void handle(Context context, Intent intent) {
        // The page is opened before any parsing, so a malformed url still reaches NewsActivity and
        // only the analytics step can fail.
        NewsActivity.openNews(context, intent.getStringExtra("url"));
        try {
            Uri uri = Uri.parse(intent.getStringExtra("url"));
            // For example, a url ending in /news/1234 yields the segment 1234.
            String pathSegment = uri.getLastPathSegment();
            Analytics.logEvent(new NewsNotificationOpenEvent(pathSegment));
            Analytics.logEvent(new NewsOpenEvent(AnalyticsEvent.EventOrigin.notification, pathSegment));
        } catch (Exception ignored){
            // analytics failures must not affect opening the news
        }
    }
}
