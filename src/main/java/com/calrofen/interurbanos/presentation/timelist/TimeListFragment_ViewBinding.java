/*
 * Connects TimeListFragment's three view fields to views found by id in the inflated layout, and
 * fails if any view is missing or has the wrong type. unbind nulls them so the fragment no longer
 * holds the view tree.
 */
package com.calrofen.interurbanos.presentation.timelist;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrofen.interurbanos.view.BannerMessageView;
import com.calrofen.londontimes.R;

public class TimeListFragment_ViewBinding implements Unbinder {
  private TimeListFragment target;

  public TimeListFragment_ViewBinding(TimeListFragment target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.timeListRecyclerView = Utils.findRequiredViewAsType(source, R.id.timeListRecyclerView, "field 'timeListRecyclerView'", RecyclerView.class);
    target.bannerMessage = Utils.findRequiredViewAsType(source, R.id.bannerMessage, "field 'bannerMessage'", BannerMessageView.class);
  }

  @Override
  public void unbind() {
    TimeListFragment target = this.target;
    // target doubles as the marker for live bindings, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.timeListRecyclerView = null;
    target.bannerMessage = null;
  }
}
