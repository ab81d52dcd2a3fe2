/*
 * Looks up the activity's failure view, WebView and progress bar by id in source and assigns them
 * to its fields; findRequiredView throws when an id is absent. unbind nulls those fields and can
 * succeed once, since a second call throws IllegalStateException.
 */
package com.calrofen.interurbanos.presentation.news;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrofen.londontimes.R;

public class NewsActivity_ViewBinding implements Unbinder {

  private NewsActivity activity;

  public NewsActivity_ViewBinding(NewsActivity activity, View source) {
    this.activity = activity;

    activity.failureView = Utils.findRequiredView(source, R.id.failureView, "field 'failureView'");
    activity.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    activity.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    NewsActivity localActivity = this.activity;

    if (localActivity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    this.activity = null;

    localActivity.failureView = null;
    localActivity.webView = null;
    localActivity.progressBar = null;
  }
}
