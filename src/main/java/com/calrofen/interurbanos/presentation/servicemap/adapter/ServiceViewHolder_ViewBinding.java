/*
 * Looks up ServiceViewHolder's three views by id in the row layout and sets all three fields to
 * null when unbound.
 */
package com.calrofen.interurbanos.presentation.servicemap.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrofen.londontimes.R;

public class ServiceViewHolder_ViewBinding implements Unbinder {
  private ServiceViewHolder target;

  public ServiceViewHolder_ViewBinding(ServiceViewHolder target, View source) {
    this.target = target;

    // Any view type is accepted for R.id.view, while the icon and name lookups throw unless they
    // find an ImageView and a TextView.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.serviceIconImageView = Utils.findRequiredViewAsType(source, R.id.serviceIconImageView, "field 'serviceIconImageView'", ImageView.class);
    target.serviceNameTextView = Utils.findRequiredViewAsType(source, R.id.serviceNameTextView, "field 'serviceNameTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    ServiceViewHolder target = this.target;
    // The target reference is cleared on the first call, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.serviceIconImageView = null;
    target.serviceNameTextView = null;
  }
}
