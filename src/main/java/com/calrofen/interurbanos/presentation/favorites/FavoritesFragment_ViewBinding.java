/*
 * Finds the favorites list, empty view and banner menu by id and assigns them to
 * FavoritesFragment, then clears those fields on unbind. Once they are cleared, the fragment's
 * null checks on these fields skip its view updates.
 */
package com.calrofen.interurbanos.presentation.favorites;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrofen.londontimes.R;

public class FavoritesFragment_ViewBinding implements Unbinder {
  private FavoritesFragment target;

  public FavoritesFragment_ViewBinding(FavoritesFragment target, View source) {
    this.target = target;

    target.favouritesRecyclerView = Utils.findRequiredViewAsType(source, R.id.favouritesRecyclerView, "field 'favouritesRecyclerView'", RecyclerView.class);
    target.emptyFavoritesView = Utils.findRequiredView(source, R.id.emptyFavoritesView, "field 'emptyFavoritesView'");
    target.bannerMenu = Utils.findRequiredView(source, R.id.bannerMenu, "field 'bannerMenu'");
  }

  @Override
  public void unbind() {
    FavoritesFragment target = this.target;
    // A second unbind throws, since the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.favouritesRecyclerView = null;
    target.emptyFavoritesView = null;
    target.bannerMenu = null;
  }
}
