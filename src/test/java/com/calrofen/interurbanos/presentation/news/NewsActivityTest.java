/*
 * Builds NewsActivity from the intent that openNews starts on a bare activity, then calls the
 * WebViewClient installed on its WebView directly. The article's own address stays in the WebView,
 * and any other address leaves as an ACTION_VIEW intent. An error for an address under the
 * article, such as an image, keeps the page shown, while an error for the article address itself
 * hides the WebView and shows the failure view.
 */
package com.calrofen.interurbanos.presentation.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calrofen.interurbanos.AppTest;
import com.calrofen.londontimes.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The article page keeps to its own address, sends other links to the browser and shows a failed load. */
public class NewsActivityTest extends AppTest {

    @Test
    public void otherLinksGoToBrowserAndFailedPageShowsFailureView() {
        String url = context.getString(R.string.api_base_url) + "news/25";
        Activity opener = Robolectric.setupActivity(Activity.class);
        NewsActivity.openNews(opener, url);
        // The test takes the intent from what openNews started, so NewsActivity is built with
        // exactly the extras openNews sets.
        Intent intent = shadowOf(opener).getNextStartedActivity();
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class, intent).setup().get();
        WebView webView = news.findViewById(R.id.webView);
        WebViewClient client = shadowOf(webView).getWebViewClient();

        assertFalse(client.shouldOverrideUrlLoading(webView, url));
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://example.org/other"));
        Intent browser = shadowOf(news).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://example.org/other", browser.getDataString());

        client.onReceivedError(webView, WebViewClient.ERROR_CONNECT, "refused", url + "/image.png");
        assertTrue(webView.isShown());
        client.onReceivedError(webView, WebViewClient.ERROR_CONNECT, "refused", url);
        assertFalse(webView.isShown());
        assertTrue(news.findViewById(R.id.failureView).isShown());
    }
}
