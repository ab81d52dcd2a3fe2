/*
 * Row holder whose constructor binds a name label, a service image and a FlowLayout container from
 * its item view through ButterKnife. Because the constructor is protected, only this package and
 * subclasses can create one.
 */
package com.calrofen.interurbanos.presentation.searchline.tract;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrofen.londontimes.R;
import com.wefika.flowlayout.FlowLayout;

public class TractViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.nameEditText)
    TextView nameTextView;

    @BindView(R.id.serviceImageView)
    ImageView serviceImageView;

    @BindView(R.id.servicesContainerList)
    FlowLayout servicesContainer;

    protected TractViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
