/*
 * Assigns the three views of a tract row holder, looked up by id in the source view, to the
 * holder's fields. unbind clears them and drops the holder. A missing id or wrong view type fails
 * at construction.
 */
package com.calrofen.interurbanos.presentation.searchline.tract;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrofen.londontimes.R;
import com.wefika.flowlayout.FlowLayout;

public class TractViewHolder_ViewBinding implements Unbinder {
    private TractViewHolder target;

    public TractViewHolder_ViewBinding(TractViewHolder target, View source) {
        this.target = target;
        target.serviceImageView = Utils.findRequiredViewAsType(source, R.id.serviceImageView, "field 'serviceImageView'", ImageView.class);
        target.nameTextView = Utils.findRequiredViewAsType(source, R.id.nameEditText, "field 'nameTextView'", TextView.class);
        target.servicesContainer = Utils.findRequiredViewAsType(source, R.id.servicesContainerList, "field 'servicesContainer'", FlowLayout.class);
    }

    @Override
    public void unbind() {
        TractViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a repeated unbind call throw instead of silently passing.
        this.target = null;
        target.serviceImageView = null;
        target.nameTextView = null;
        target.servicesContainer = null;
    }
}
