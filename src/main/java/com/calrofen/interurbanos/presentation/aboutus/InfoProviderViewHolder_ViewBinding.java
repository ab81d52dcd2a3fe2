/*
 * Looks up the provider row's icon, name and description views and stores them in the holder's
 * fields; unbind clears those fields. ButterKnife.bind in the holder's constructor is what
 * triggers this lookup.
 */
package com.calrofen.interurbanos.presentation.aboutus;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrofen.londontimes.R;

public class InfoProviderViewHolder_ViewBinding implements Unbinder {
  private InfoProviderViewHolder target;

  public InfoProviderViewHolder_ViewBinding(InfoProviderViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the row view lacks the id or holds a different view type, naming the
    // field in the message.
    target.providerIconImageView = Utils.findRequiredViewAsType(source, R.id.providerIconImageView, "field 'providerIconImageView'", ImageView.class);
    target.providerNameTextView = Utils.findRequiredViewAsType(source, R.id.providerNameTextView, "field 'providerNameTextView'", TextView.class);
    target.providerDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.providerDescriptionTextView, "field 'providerDescriptionTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    InfoProviderViewHolder target = this.target;
    // A second unbind throws because target is set to null on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.providerIconImageView = null;
    target.providerNameTextView = null;
    target.providerDescriptionTextView = null;
  }
}
