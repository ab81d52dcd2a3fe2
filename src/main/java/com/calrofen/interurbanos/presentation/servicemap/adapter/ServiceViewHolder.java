/*
 * Holds the clickable root, icon and name views of one service row. ButterKnife binds them in the
 * constructor so that ServiceAdapter can fill them.
 */
package com.calrofen.interurbanos.presentation.servicemap.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrofen.londontimes.R;

public class ServiceViewHolder extends RecyclerView.ViewHolder {

    /**
     * Receives the click listener that ServiceAdapter sets on each bind.
     */
    @BindView(R.id.view)
    public View view;

    @BindView(R.id.serviceIconImageView)
    public ImageView serviceIconImageView;

    @BindView(R.id.serviceNameTextView)
    public TextView serviceNameTextView;

    public ServiceViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
