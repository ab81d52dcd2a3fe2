/*
 * Fills one live-arrival row from a TimeGroup. The style's grouper supplies the service name,
 * destination, formatted times and platforms, and the route colour tints the service name. bind
 * first hides every time and platform slot, so a recycled row never shows slots left over from an
 * earlier group, then fills at most three slots in order.
 */
package com.calrofen.interurbanos.presentation.timelist.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrofen.interurbanos.data.model.BusTime;
import com.calrofen.interurbanos.presentation.linestyle.LineStyle;
import com.calrofen.londontimes.R;

public class TimeViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.serviceTextView) public TextView serviceTextView;
    @BindView(R.id.serviceTextViewGhost) public TextView serviceTextViewGhost;
    @BindView(R.id.destinationTextView) public TextView destinationTextView;

    @BindView(R.id.timeTextView1) public TextView timeTextView1;
    @BindView(R.id.platformTextView1) public TextView platformTextView1;
    @BindView(R.id.timeTextView2) public TextView timeTextView2;
    @BindView(R.id.platformTextView2) public TextView platformTextView2;
    @BindView(R.id.timeTextView3) public TextView timeTextView3;
    @BindView(R.id.platformTextView3) public TextView platformTextView3;

    public TimeViewHolder(View itemView) {
        super(itemView);
        // Fills the @BindView fields before any bind call; a missing id fails here.
        ButterKnife.bind(this, itemView);
    }

    private void hideTimes() {
        timeTextView1.setVisibility(View.GONE);
        timeTextView2.setVisibility(View.GONE);
        timeTextView3.setVisibility(View.GONE);
        platformTextView1.setVisibility(View.GONE);
        platformTextView2.setVisibility(View.GONE);
        platformTextView3.setVisibility(View.GONE);
    }

    public void bind(TimeGroup group, LineStyle style) {
        hideTimes();

        // A fresh grouper is created for each value; the service text goes to both the visible
        // view and its twin.
        serviceTextView.setText(style.createGrouper().serviceOf(group));
        serviceTextViewGhost.setText(style.createGrouper().serviceOf(group));
        destinationTextView.setText(style.createGrouper().destinationOf(group));

        // When enabled, the twin gets the same text and colour but stays INVISIBLE, keeping its
        // layout space without being drawn; when disabled, both are GONE and take no space.
        if (style.isEnabled()) {
            // getRouteColor gives a resource id, which getColor turns into the actual colour.
            int color = serviceTextView.getContext().getResources().getColor(style.getRouteColor
                    (group.lineCode));
            serviceTextView.setTextColor(color);
            serviceTextView.setVisibility(View.VISIBLE);
            serviceTextViewGhost.setTextColor(color);
            serviceTextViewGhost.setVisibility(View.INVISIBLE);
        } else {
            serviceTextView.setVisibility(View.GONE);
            serviceTextViewGhost.setVisibility(View.GONE);
        }

        // Only the first three times have a slot in the layout
        for (int i = 0; i < group.times.size(); i++) {
            BusTime time = group.times.get(i);

            TextView textViewTime;
            TextView textViewPlatform;
            // The index picks the slot pair. With five times, slots 1 to 3 are filled and i = 3
            // returns, so the later times are dropped; with two times, slot 3 stays GONE.
            switch (i) {
                case 0:
                    textViewTime = timeTextView1;
                    textViewPlatform = platformTextView1;
                    break;
                case 1:
                    textViewTime = timeTextView2;
                    textViewPlatform = platformTextView2;
                    break;
                case 2:
                    textViewTime = timeTextView3;
                    textViewPlatform = platformTextView3;
                    break;
                default:
                    return;
            }

            textViewTime.setText(style.createGrouper().formatTime(time));
            textViewTime.setVisibility(View.VISIBLE);

            // A platform is shown only if the time has one and the grouper yields text; otherwise
            // it stays GONE from hideTimes, so its old text is never visible.
            if (time.getPlatform() != null && style.createGrouper().platformOf(time) != null) {
                textViewPlatform.setVisibility(View.VISIBLE);
                textViewPlatform.setText(style.createGrouper().platformOf(time));
            }
        }
    }
}
