/*
 * Opens the news list from the drawer and checks it against the server in three ways. The first
 * test checks the first page, its row fields and the loading of further pages as the list scrolls
 * to its end. The second checks the failure view for an error status and for a stopped server. The
 * third taps a row and checks the article and its share text. Every test goes through
 * openNewsList, which returns the RecyclerView once the screen is a NewsListFragment with a view.
 */
package com.calrofen.interurbanos.presentation.newslist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrofen.interurbanos.AppTest;
import com.calrofen.interurbanos.presentation.news.NewsActivity;
import com.calrofen.interurbanos.presentation.newslist.adapter.NewsAdapter;
import com.calrofen.londontimes.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The news list pages the server's news, shows its failure view and opens an article. */
public class NewsListTest extends AppTest {

    private RecyclerView openNewsList() {
        openDrawerItem(R.id.nav_news);
        // The fragment may not be in place right after the drawer tap, and getView would be null
        // until it is.
        waitFor(() -> screen() instanceof NewsListFragment && screen().getView() != null);
        return screen().getView().findViewById(R.id.newsRecyclerView);
    }

    private static String text(View item, int id) {
        return ((TextView) item.findViewById(id)).getText().toString();
    }

    @Test
    public void listShowsFirstPageAndLoadsNextPagesAtItsEnd() {
        // The framework's clock, which relative dates count from, set to the server's.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        startApp();
        RecyclerView list = openNewsList();
        // More than one child means rows are bound, so positions 0 and 1 can be read below.
        waitFor(() -> list.getAdapter() != null && list.getChildCount() > 1);
        assertEquals(11, list.getAdapter().getItemCount());
        View first = list.getLayoutManager().findViewByPosition(0);
        assertEquals("DLR: Engineering works this weekend", text(first, R.id.newsItemTitleTextView));
        assertEquals("What changes for DLR passengers: engineering works this weekend. Read on for the details.",
                text(first, R.id.newsItemDescriptionTextView));
        // Only the relative prefix is matched, because the rest of the text depends on the item's
        // time.
        assertTrue(text(first, R.id.newsItemDateTextView).matches("(Today|Yesterday), .+"));
        ImageView image = first.findViewById(R.id.newsImage);
        waitFor(() -> image.isShown() && image.getDrawable() != null);
        // The second item (24) has no image.
        assertFalse(list.getLayoutManager().findViewByPosition(1).findViewById(R.id.newsImage).isShown());
        // The first row, bound again to that item as a recycled row is, hides its picture.
        ((NewsAdapter) list.getAdapter()).onBindViewHolder(list.getChildViewHolder(first), 1);
        assertFalse(image.isShown());

        // Scrolling to the last loaded item asks for the next page: 11 items become 21, then
        // scrolling to position 20 brings 25.
        list.smoothScrollToPosition(10);
        waitFor(() -> list.getAdapter().getItemCount() == 21);
        list.smoothScrollToPosition(20);
        waitFor(() -> list.getAdapter().getItemCount() == 25);
    }

    @Test
    public void errorAnswerOrStoppedServerShowsFailureView() {
        startApp();
        // The failure status is set before the list opens, so its first request fails, and the
        // list is GONE rather than just empty.
        server.setFailureStatus(500);
        RecyclerView list = openNewsList();
        waitFor(() -> screen().getView().findViewById(R.id.failureView).isShown());
        assertEquals(View.GONE, list.getVisibility());

        // A stopped server, rather than an error answer, must reach the same failure view when the
        // list is opened again.
        server.stop();
        openNewsList();
        waitFor(() -> screen().getView().findViewById(R.id.failureView).isShown());
    }

    @Test
    public void tappedItemOpensArticleWhoseAddressIsShared() {
        startApp();
        RecyclerView list = openNewsList();
        waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        list.getLayoutManager().findViewByPosition(0).performClick();
        Intent started = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(NewsActivity.class.getName(), started.getComponent().getClassName());

        NewsActivity news = Robolectric.buildActivity(NewsActivity.class, started).setup().get();
        String url = context.getString(R.string.api_base_url) + "news/25";
        // The first row is item 25, so the WebView loads news/25 under the API base address.
        assertEquals(url, shadowOf((WebView) news.findViewById(R.id.webView)).getLastLoadedUrl());
        assertTrue(shadowOf(news).clickMenuItem(R.id.action_share));
        Intent chooser = shadowOf(news).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The share intent travels inside a chooser as EXTRA_INTENT, and its text is the article
        // address with a source query and a share fragment added.
        assertEquals(url + "?utm_source=Android#share", share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
