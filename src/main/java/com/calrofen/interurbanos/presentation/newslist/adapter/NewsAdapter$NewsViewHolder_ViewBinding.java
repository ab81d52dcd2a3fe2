/*
 * Connects a news row holder to the four views it shows. The constructor finds each view by id in
 * the row's root view and stores it on the holder. unbind clears those fields again. The holder is
 * kept in target so that unbind can reach it, and only one unbind call per binding succeeds.
 */
package com.calrofen.interurbanos.presentation.newslist.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrofen.londontimes.R;

public class NewsAdapter$NewsViewHolder_ViewBinding implements Unbinder {
    private NewsAdapter.NewsViewHolder target;

    public NewsAdapter$NewsViewHolder_ViewBinding(NewsAdapter.NewsViewHolder newsViewHolder, View view) {
        this.target = newsViewHolder;
        // findRequiredViewAsType fails right away if the id is missing or the view has another
        // type. The quoted field name goes into that failure's message.
        newsViewHolder.newsItemTitleTextView = Utils.findRequiredViewAsType(view, R.id.newsItemTitleTextView, "field 'newsItemTitleTextView'", TextView.class);
        newsViewHolder.newsItemDescriptionTextView = Utils.findRequiredViewAsType(view, R.id.newsItemDescriptionTextView, "field 'newsItemDescriptionTextView'", TextView.class);
        newsViewHolder.newsItemDateTextView = Utils.findRequiredViewAsType(view, R.id.newsItemDateTextView, "field 'newsItemDateTextView'", TextView.class);
        newsViewHolder.newsImage = Utils.findRequiredViewAsType(view, R.id.newsImage, "field 'newsImage'", ImageView.class);
    }

    @Override
    public void unbind() {
        NewsAdapter.NewsViewHolder newsViewHolder = this.target;
        if (newsViewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields makes a second unbind call hit the check above and
        // throw.
        this.target = null;
        newsViewHolder.newsItemTitleTextView = null;
        newsViewHolder.newsItemDescriptionTextView = null;
        newsViewHolder.newsItemDateTextView = null;
        newsViewHolder.newsImage = null;
    }
}
