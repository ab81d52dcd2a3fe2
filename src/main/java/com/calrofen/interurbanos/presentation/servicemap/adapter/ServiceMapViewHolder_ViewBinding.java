/*
 * Fills ServiceMapViewHolder's three view fields from the item layout by id and clears them all on
 * unbind.
 */
package com.calrofen.interurbanos.presentation.servicemap.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrofen.londontimes.R;

public class ServiceMapViewHolder_ViewBinding implements Unbinder {
  private ServiceMapViewHolder target;

  public ServiceMapViewHolder_ViewBinding(ServiceMapViewHolder target, View source) {
    this.target = target;

    // The container only has to exist and may be any View, while the thumbnail and caption lookups
    // throw unless they find an ImageView and a TextView.
    target.serviceMapContainer = Utils.findRequiredView(source, R.id.serviceMapContainer, "field 'serviceMapContainer'");
    target.serviceMapImageView = Utils.findRequiredViewAsType(source, R.id.serviceMapImageView, "field 'serviceMapImageView'", ImageView.class);
    target.serviceMapTextView = Utils.findRequiredViewAsType(source, R.id.serviceMapTextView, "field 'serviceMapTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    ServiceMapViewHolder target = this.target;
    // The target is cleared first, so a second unbind fails with IllegalStateException instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.serviceMapContainer = null;
    target.serviceMapImageView = null;
    target.serviceMapTextView = null;
  }
}
