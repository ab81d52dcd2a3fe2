/*
 * Feeds a RecyclerView with pages of news items that end in a loading marker. The backing list
 * mixes NewsItem and LoadingItem objects. getItemViewType maps the marker to type 1, so
 * onCreateViewHolder inflates a progress row for it, and every other position gets a news row.
 * onBindViewHolder fills that row with title, description, an optional image and a relative date.
 * addItems swaps the marker for the next page and adds it back only after a full page. Tapping a
 * row logs an open event and then opens the item's URL.
 */
package com.calrofen.interurbanos.presentation.newslist.adapter;

import android.net.Uri;
import android.os.Build;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrofen.interurbanos.analytics.Analytics;
import com.calrofen.interurbanos.analytics.AnalyticsEvent;
import com.calrofen.interurbanos.analytics.event.NewsOpenEvent;
import com.calrofen.interurbanos.data.model.NewsItem;
import com.calrofen.interurbanos.presentation.news.NewsActivity;
import com.calrofen.londontimes.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds the news entries and, while more pages may follow, one LoadingItem at the end. The
     * type is Object so that both kinds fit in one list.
     */
    private List<Object> items = new ArrayList<>();

    public NewsAdapter(List<NewsItem> items) {
        this.items.addAll(items);
        // The first list always ends in a loading row, even when it has no news.
        this.items.add(new LoadingItem());
    }

    public void addItems(List<NewsItem> items) {
        // Expects the last entry to be the LoadingItem and removes it before the new page is
        // appended. On an empty list this throws IndexOutOfBoundsException.
        this.items.remove(this.items.size() - 1);
        this.items.addAll(items);
        // A full page means more items may follow
        if (items.size() == 10) this.items.add(new LoadingItem());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // viewType 1 comes from getItemViewType for a LoadingItem. Any other value inflates a news
        // row.
        switch (viewType) {
            case 1:
                View progressView = inflater.inflate(R.layout.item_progress, parent, false);
                viewHolder = new ProgressViewHolder(progressView);
                break;
            default:
                View defaultView = inflater.inflate(R.layout.item_news, parent, false);
                viewHolder = new NewsViewHolder(defaultView);
                break;
        }
        return viewHolder;
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Loading rows carry no data, so the progress holder stays as it was inflated.
        if (!(items.get(position) instanceof NewsItem))
            return;

        final NewsItem item = (NewsItem) items.get(position);
        NewsViewHolder holder = (NewsViewHolder) viewHolder;
        holder.newsItemTitleTextView.setText(item.getTitle());
        holder.newsItemDescriptionTextView.setText(item.getDescription());

        // The check looks at the thumbnail, but the URL that is loaded is getImage().
        if (item.getImageThumbnail() != null && !item.getImageThumbnail().isEmpty()) {
            ImageView iv = holder.newsImage;
            Picasso.get().load(item.getImage()).into(iv);
            // Visibility is set on both branches because holders are recycled, so a row that hid
            // its image must show it again.
            iv.setVisibility(View.VISIBLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // setClipToOutline exists only from API 21. On that level and above the image is
                // clipped to the view's outline.
                iv.setClipToOutline(true);
            }
        } else {
            holder.newsImage.setVisibility(View.GONE);
        }
        // publishedAt is in seconds. The 1000L keeps the product a long, so 1,500,000,000 s
        // becomes 1,500,000,000,000 ms.
        // Shows a day-level relative time, and switches to an absolute date for items older than
        // one day.
        holder.newsItemDateTextView.setText(DateUtils.getRelativeDateTimeString(holder.newsItemDateTextView.getContext(), item.getPublishedAt() * 1000L, DateUtils.DAY_IN_MILLIS, DateUtils.DAY_IN_MILLIS, DateUtils.FORMAT_SHOW_WEEKDAY));
        // A new listener is set on every bind, so a recycled row opens the item it shows now.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The id is the URL's last path segment; a URL ending in /news/123 gives 123. Any
                // exception from parsing or logging is swallowed, so the article still opens.
                try {
                    String id = Uri.parse(item.getUrl()).getLastPathSegment();
                    Analytics.logEvent(new NewsOpenEvent(AnalyticsEvent.EventOrigin.news_list, id));
                } catch (Exception e) {
                    //Ignore
                }
                NewsActivity.openNews(viewHolder.itemView.getContext(), item.getUrl());
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends on position: the marker gives 1 and everything else gives 0, which
        // matches the switch in onCreateViewHolder.
        if (items.get(position) instanceof LoadingItem) {
            return 1;
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Wraps the inflated item_progress layout and has no bound fields.
     */
    static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * ButterKnife.bind fills these fields in the constructor, and the generated binding class
     * assigns them directly.
     */
    static class NewsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.newsItemTitleTextView)
        public TextView newsItemTitleTextView;
        @BindView(R.id.newsItemDescriptionTextView)
        public TextView newsItemDescriptionTextView;
        @BindView(R.id.newsItemDateTextView)
        public TextView newsItemDateTextView;
        @BindView(R.id.newsImage)
        public ImageView newsImage;

        public NewsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Empty marker placed at the end of the list to ask for a progress row.
     */
    public static class LoadingItem {
    }
}
