/*
 * Holds one provider row. The constructor binds the icon, name and description views through
 * ButterKnife so the adapter can fill them.
 */
package com.calrofen.interurbanos.presentation.aboutus;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrofen.londontimes.R;

public class InfoProviderViewHolder extends RecyclerView.ViewHolder{
    @BindView(R.id.providerIconImageView)
    ImageView providerIconImageView;
    @BindView(R.id.providerNameTextView)
    TextView providerNameTextView;
    @BindView(R.id.providerDescriptionTextView)
    TextView providerDescriptionTextView;

    public InfoProviderViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
