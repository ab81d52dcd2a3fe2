/*
 * Looks up the three views of a service row holder by id in the row view and assigns them to its
 * fields. unbind clears those fields and drops the holder. Each lookup fails at construction if
 * its id is missing or the view has the wrong type.
 */
package com.calrofen.interurbanos.presentation.searchline.service;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrofen.londontimes.R;
import com.wefika.flowlayout.FlowLayout;

public class ServiceViewHolder_ViewBinding implements Unbinder {
    private ServiceViewHolder target;

    public ServiceViewHolder_ViewBinding(ServiceViewHolder serviceViewHolder, View view) {
        this.target = serviceViewHolder;
        serviceViewHolder.serviceNumberText = Utils.findRequiredViewAsType(view, R.id.serviceNumberTextView, "field 'serviceNumberText'", TextView.class);
        // The view with id nameEditText is fetched as a TextView, so any TextView subclass is
        // accepted.
        serviceViewHolder.nameTextView = Utils.findRequiredViewAsType(view, R.id.nameEditText, "field 'nameTextView'", TextView.class);
        serviceViewHolder.servicesContainer = Utils.findRequiredViewAsType(view, R.id.servicesContainerList, "field 'servicesContainer'", FlowLayout.class);
    }

    @Override
    public void unbind() {
        ServiceViewHolder serviceViewHolder = this.target;
        // A second unbind call throws, because the first call already set target to null.
        if (serviceViewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        serviceViewHolder.serviceNumberText = null;
        serviceViewHolder.nameTextView = null;
        serviceViewHolder.servicesContainer = null;
    }
}
