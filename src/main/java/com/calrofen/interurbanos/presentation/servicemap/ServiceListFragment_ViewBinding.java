/*
 * Finds the fragment's RecyclerView by id in its root view and stores it on the fragment. unbind
 * clears that field and the held fragment, and throws if it is called again.
 */
package com.calrofen.interurbanos.presentation.servicemap;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrofen.londontimes.R;

public class ServiceListFragment_ViewBinding implements Unbinder {
    private ServiceListFragment target;

    public ServiceListFragment_ViewBinding(ServiceListFragment serviceListFragment, View view) {
        this.target = serviceListFragment;
        // Binding fails at once if the layout lacks itemListRecyclerView or that view is not a
        // RecyclerView.
        serviceListFragment.itemListRecyclerView = Utils.findRequiredViewAsType(view, R.id.itemListRecyclerView, "field 'itemListRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ServiceListFragment serviceListFragment = this.target;
        if (serviceListFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        serviceListFragment.itemListRecyclerView = null;
    }
}
