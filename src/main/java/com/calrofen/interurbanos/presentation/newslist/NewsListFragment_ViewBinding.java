/*
 * Assigns the fragment's RecyclerView and failure view from source by id, and findRequiredView
 * throws when an id is absent. unbind clears both fields and works once, since a later call throws
 * IllegalStateException.
 */
package com.calrofen.interurbanos.presentation.newslist;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrofen.londontimes.R;

public class NewsListFragment_ViewBinding implements Unbinder {

  private NewsListFragment fragment;

  public NewsListFragment_ViewBinding(NewsListFragment fragment, View source) {
    this.fragment = fragment;

    fragment.newsRecyclerView =
        Utils.findRequiredViewAsType(source, R.id.newsRecyclerView, "field 'newsRecyclerView'", RecyclerView.class);

    fragment.failureView =
        Utils.findRequiredView(source, R.id.failureView, "field 'failureView'");
  }

  @Override
  public void unbind() {
    NewsListFragment localFragment = this.fragment;

    if (localFragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    this.fragment = null;

    localFragment.newsRecyclerView = null;
    localFragment.failureView = null;
  }
}
