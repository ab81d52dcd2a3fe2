/*
 * Sets the annotated view fields of a FavoriteViewHolder from views found under a source view, and
 * clears them again on unbind. Each lookup uses ButterKnife's required-view helpers, which fail
 * when the id is absent or the view has the wrong type. Unbind may run only once.
 */
package com.calrofen.interurbanos.presentation.favorites.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrofen.londontimes.R;

public class FavoriteViewHolder_ViewBinding implements Unbinder {
  private FavoriteViewHolder target;

  public FavoriteViewHolder_ViewBinding(FavoriteViewHolder target, View source) {
    this.target = target;

    // The quoted description names the field in the error that is raised if this lookup fails.
    target.favoriteNameTextView = Utils.findRequiredViewAsType(source, R.id.favoriteNameTextView, "field 'favoriteNameTextView'", TextView.class);
    target.favoriteCodeTextView = Utils.findRequiredViewAsType(source, R.id.favoriteCodeTextView, "field 'favoriteCodeTextView'", TextView.class);
    target.serviceIconImageView = Utils.findRequiredViewAsType(source, R.id.serviceIconImageView, "field 'serviceIconImageView'", ImageView.class);
    target.buttonReorder = Utils.findRequiredView(source, R.id.buttonReorder, "field 'buttonReorder'");
    target.buttonDelete = Utils.findRequiredView(source, R.id.buttonDelete, "field 'buttonDelete'");
  }

  @Override
  public void unbind() {
    FavoriteViewHolder target = this.target;
    // A null target means the bindings were already cleared, so a second unbind throws. The local
    // copy lets the fields still be nulled after the field is reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.favoriteNameTextView = null;
    target.favoriteCodeTextView = null;
    target.serviceIconImageView = null;
    target.buttonReorder = null;
    target.buttonDelete = null;
  }
}
