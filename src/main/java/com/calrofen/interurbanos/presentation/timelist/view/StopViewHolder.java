/*
 * Fills one stop row from a Stop and a LineStyle. bindViews looks up the four row views once and,
 * for a style that is not real-time, hides the code label and lower icon and shows the top icon
 * instead. bindStop then writes the name, the style-formatted code and the style icon, so it must
 * run after bindViews has set the view fields.
 */
package com.calrofen.interurbanos.presentation.timelist.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrofen.interurbanos.data.model.Stop;
import com.calrofen.interurbanos.presentation.linestyle.LineStyle;
import com.calrofen.londontimes.R;

public class StopViewHolder {

    private TextView stopNameView;
    private TextView stopCodeView;
    private ImageView serviceIconView;
    private ImageView serviceIconTopView;

    private LineStyle style;

    public StopViewHolder(LineStyle style) {
        this.style = style;
    }

    public void bindViews(View view) {
        stopNameView = view.findViewById(R.id.stopNameTextView);
        stopCodeView = view.findViewById(R.id.stopCodeTextView);
        serviceIconView = view.findViewById(R.id.serviceIconImageView);
        serviceIconTopView = view.findViewById(R.id.serviceIconImageViewTop);

        // With a null style the layout's own visibility is kept, and visibility is changed only
        // here, never set back to visible.
        if (this.style != null && !style.isRealTime()) {
            stopCodeView.setVisibility(View.GONE);
            serviceIconView.setVisibility(View.GONE);
            serviceIconTopView.setVisibility(View.VISIBLE);
        }
    }

    public void bindStop(Stop stop) {
        stopNameView.setText(stop.getName());
        // Unlike bindViews, this dereferences style without a null check, so bindStop needs a
        // non-null style.
        stopCodeView.setText(style.formatLabel(stop.getCode()));
        // This is the same real-time test as bindViews, so the icon always lands in the view that
        // bindViews left visible.
        if (style.isRealTime()) {
            serviceIconView.setImageResource(style.getIconRes());
        } else {
            serviceIconTopView.setImageResource(style.getIconRes());
        }
    }
}
