/*
 * Holds one row of the stop autocomplete list; ButterKnife fills its three views from the row view
 * at construction, and StopsAdapter writes them on each bind.
 */
package com.calrofen.interurbanos.presentation.autocomplete.stops;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrofen.londontimes.R;
import com.wefika.flowlayout.FlowLayout;

public class StopViewHolder extends RecyclerView.ViewHolder {
    /**
     * Cursor row last bound into this holder; the click handler reads it to find the stop.
     */
    int position;

    @BindView(R.id.serviceImageView)
    ImageView serviceImageView;
    @BindView(R.id.nameEditText)
    TextView nameTextView;
    @BindView(R.id.servicesContainerList)
    FlowLayout servicesContainer;

    public StopViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
