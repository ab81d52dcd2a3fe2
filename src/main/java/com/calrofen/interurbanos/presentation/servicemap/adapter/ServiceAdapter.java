/*
 * Lists services as icon-and-title rows, one per ServiceMapsData entry, and reports taps to a
 * listener. Each row's icon and title come from a LineStyleRegistry lookup by the entry's service
 * id. The list handed to the constructor is stored as given and read on every bind.
 */
package com.calrofen.interurbanos.presentation.servicemap.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.calrofen.interurbanos.data.model.ServiceMapsData;
import com.calrofen.interurbanos.presentation.linestyle.LineStyle;
import com.calrofen.interurbanos.presentation.linestyle.LineStyleProvider;
import com.calrofen.interurbanos.presentation.linestyle.LineStyleRegistry;
import com.calrofen.londontimes.R;

import java.util.List;

public class ServiceAdapter extends RecyclerView.Adapter<ServiceViewHolder> {

    private final List<ServiceMapsData> services;
    private OnServiceSelectedListener listener;
    /**
     * Created once per adapter and reused for every bind.
     */
    private LineStyleProvider providerInfo = new LineStyleRegistry();

    public ServiceAdapter(List<ServiceMapsData> services) {
        this.services = services;
    }

    @Override
    public ServiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_service, parent, false);
        return new ServiceViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ServiceViewHolder viewHolder, final int position) {
        final ServiceMapsData serviceMapsData = services.get(position);

        // Only the service id is read from the entry; the logo and title both come from the style.
        LineStyle serviceInfo = providerInfo.getStyle(serviceMapsData.getServiceId());

        viewHolder.serviceIconImageView.setImageResource(serviceInfo.getLogoRes());
        viewHolder.serviceNameTextView.setText(serviceInfo.getTitle());

        // A new click listener replaces the one left from the holder's previous row, and
        // setListener has to be called before the first tap.
        viewHolder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onServiceSelected(services.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return services.size();
    }

    public void setListener(OnServiceSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the whole ServiceMapsData entry of the tapped row.
     */
    public interface OnServiceSelectedListener {
        public void onServiceSelected(ServiceMapsData service);
    }
}
