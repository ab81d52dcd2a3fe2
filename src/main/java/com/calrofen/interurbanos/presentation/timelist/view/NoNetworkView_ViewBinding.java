/*
 * Fills NoNetworkView.networkErrorView from the given root and nulls it on unbind; an absent id
 * fails in the constructor, and a second unbind throws IllegalStateException.
 */
package com.calrofen.interurbanos.presentation.timelist.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrofen.londontimes.R;

public class NoNetworkView_ViewBinding implements Unbinder {
  private NoNetworkView target;

  public NoNetworkView_ViewBinding(NoNetworkView target, View source) {
    this.target = target;

    // The description string names the field in the failure message when the id is missing.
    target.networkErrorView = Utils.findRequiredView(source, R.id.networkErrorView, "field 'networkErrorView'");
  }

  @Override
  public void unbind() {
    NoNetworkView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.networkErrorView = null;
  }
}
