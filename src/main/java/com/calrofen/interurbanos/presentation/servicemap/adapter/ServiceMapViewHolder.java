/*
 * Holds the container, thumbnail and caption views of one service-map cell. ButterKnife.bind fills
 * them in the constructor, and ServiceMapAdapter then writes to them directly.
 */
package com.calrofen.interurbanos.presentation.servicemap.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrofen.londontimes.R;

public class ServiceMapViewHolder extends RecyclerView.ViewHolder {

    /**
     * Tap target for the whole cell; ServiceMapAdapter sets its click listener.
     */
    @BindView(R.id.serviceMapContainer)
    public View serviceMapContainer;

    @BindView(R.id.serviceMapImageView)
    public ImageView serviceMapImageView;

    @BindView(R.id.serviceMapTextView)
    public TextView serviceMapTextView;

    public ServiceMapViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
