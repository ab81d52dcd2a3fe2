/*
 * Assigns the view with id noTimesAvailableTextView to NoTimesView.emptyTimesView and clears it on
 * unbind; the field name in the description string identifies it if the lookup fails.
 */
package com.calrofen.interurbanos.presentation.timelist.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrofen.londontimes.R;

public class NoTimesView_ViewBinding implements Unbinder {
  private NoTimesView target;

  public NoTimesView_ViewBinding(NoTimesView target, View source) {
    this.target = target;

    target.emptyTimesView = Utils.findRequiredView(source, R.id.noTimesAvailableTextView, "field 'emptyTimesView'");
  }

  @Override
  public void unbind() {
    NoTimesView target = this.target;
    // target doubles as the cleared flag: once it is null, any further unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyTimesView = null;
  }
}
