/*
 * Adapter that shows each InfoProvider as one row. onCreateViewHolder inflates item_info_provider,
 * and onBindViewHolder fills the holder's icon and two labels from the provider at that position.
 */
package com.calrofen.interurbanos.presentation.aboutus;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.calrofen.interurbanos.data.model.InfoProvider;
import com.calrofen.londontimes.R;

import java.util.List;

public class InfoProviderAdapter extends RecyclerView.Adapter<InfoProviderViewHolder>{

    /**
     * The constructor stores the caller's list as given. getItemCount reads it directly, so a
     * later change to the list only shows after a notify call.
     */
    private List<InfoProvider> providers;


    InfoProviderAdapter(List<InfoProvider> providers) {
        this.providers = providers;
    }

    @Override
    public void onBindViewHolder(InfoProviderViewHolder holder, int position) {
        InfoProvider provider = providers.get(position);

        holder.providerIconImageView.setImageResource(provider.getIconId());
        holder.providerNameTextView.setText(provider.getName());
        holder.providerDescriptionTextView.setText(provider.getDescription());
    }

    @Override
    public InfoProviderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View providerView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_info_provider, parent, false);

        return new InfoProviderViewHolder(providerView);
    }

    @Override
    public int getItemCount() {
        return providers.size();
    }

}
