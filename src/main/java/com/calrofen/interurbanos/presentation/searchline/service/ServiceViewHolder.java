/*
 * Row holder whose constructor binds a name label, a service number label and a FlowLayout
 * container from its item view through ButterKnife. The fields are package-private, so code in
 * this package can fill them.
 */
package com.calrofen.interurbanos.presentation.searchline.service;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrofen.londontimes.R;
import com.wefika.flowlayout.FlowLayout;

public class ServiceViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.nameEditText)
    TextView nameTextView;

    @BindView(R.id.serviceNumberTextView)
    TextView serviceNumberText;

    @BindView(R.id.servicesContainerList)
    FlowLayout servicesContainer;

    protected ServiceViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
