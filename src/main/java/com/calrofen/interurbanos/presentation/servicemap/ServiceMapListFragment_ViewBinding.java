/*
 * Connects ServiceMapListFragment's itemListRecyclerView field to the view with that id in the
 * fragment's layout, and clears the field on unbind.
 */
package com.calrofen.interurbanos.presentation.servicemap;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrofen.londontimes.R;

public class ServiceMapListFragment_ViewBinding implements Unbinder {
  private ServiceMapListFragment target;

  public ServiceMapListFragment_ViewBinding(ServiceMapListFragment target, View source) {
    this.target = target;

    // Throws unless the layout holds a RecyclerView with this id.
    target.itemListRecyclerView = Utils.findRequiredViewAsType(source, R.id.itemListRecyclerView, "field 'itemListRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ServiceMapListFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemListRecyclerView = null;
  }
}
