/*
 * Butterknife binding for TimetableFragment. The constructor finds the required image view by id
 * and assigns it to the fragment field, and unbind clears that field and throws if it is called a
 * second time.
 */
package com.calrofen.interurbanos.presentation.timetable;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrofen.londontimes.R;

public class TimetableFragment_ViewBinding implements Unbinder {
    private TimetableFragment target;

    public TimetableFragment_ViewBinding(TimetableFragment target, View source) {
        this.target = target;

        target.timetableImage = Utils.findRequiredViewAsType(source, R.id.timtableImage, "field 'timetableImage'", ImageView.class);
    }

    @Override
    public void unbind() {
        TimetableFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.timetableImage = null;
    }
}
