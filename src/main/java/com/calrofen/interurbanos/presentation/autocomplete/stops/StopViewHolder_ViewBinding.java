/*
 * Looks up the three StopViewHolder views by id in the row view and assigns them to its fields,
 * then nulls them on unbind so the holder stops referencing the row's views.
 */
package com.calrofen.interurbanos.presentation.autocomplete.stops;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrofen.londontimes.R;
import com.wefika.flowlayout.FlowLayout;

public class StopViewHolder_ViewBinding implements Unbinder {
  private StopViewHolder target;

  public StopViewHolder_ViewBinding(StopViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws when the id is missing or the view is not of the given class.
    target.serviceImageView = Utils.findRequiredViewAsType(source, R.id.serviceImageView, "field 'serviceImageView'", ImageView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.nameEditText, "field 'nameTextView'", TextView.class);
    target.servicesContainer = Utils.findRequiredViewAsType(source, R.id.servicesContainerList, "field 'servicesContainer'", FlowLayout.class);
  }

  @Override
  public void unbind() {
    StopViewHolder target = this.target;
    // A second unbind is an error, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.serviceImageView = null;
    target.nameTextView = null;
    target.servicesContainer = null;
  }
}
