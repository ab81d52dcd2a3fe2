/*
 * Looks up the map fragment's zoomable image view, two progress bars and percentage label by id in
 * its root view and stores them on the fragment. unbind clears all four fields and the held
 * fragment. Both binding and unbinding fail loudly: a missing or wrongly typed view throws at
 * construction, and a repeated unbind throws as well.
 */
package com.calrofen.interurbanos.presentation.servicemap;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.calrofen.londontimes.R;

public class ServiceMapFragment_ViewBinding implements Unbinder {
    private ServiceMapFragment target;

    public ServiceMapFragment_ViewBinding(ServiceMapFragment serviceMapFragment, View view) {
        this.target = serviceMapFragment;
        // Each lookup checks that the view exists and has the requested class, naming the field in
        // the failure message.
        serviceMapFragment.mapImageView = Utils.findRequiredViewAsType(view, R.id.mapImageView, "field 'mapImageView'", SubsamplingScaleImageView.class);
        serviceMapFragment.imageLoadProgress = Utils.findRequiredViewAsType(view, R.id.imageLoadProgress, "field 'imageLoadProgress'", ProgressBar.class);
        serviceMapFragment.indeterminateProgress = Utils.findRequiredViewAsType(view, R.id.indeterminateProgress, "field 'indeterminateProgress'", ProgressBar.class);
        serviceMapFragment.percentageText = Utils.findRequiredViewAsType(view, R.id.percentageText, "field 'percentageText'", TextView.class);
    }

    @Override
    public void unbind() {
        ServiceMapFragment serviceMapFragment = this.target;
        if (serviceMapFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Setting target to null first makes any later unbind call throw "Bindings already
        // cleared."
        this.target = null;
        serviceMapFragment.mapImageView = null;
        serviceMapFragment.imageLoadProgress = null;
        serviceMapFragment.indeterminateProgress = null;
        serviceMapFragment.percentageText = null;
    }
}
