/*
 * Shows each service map as a thumbnail with a localized caption coloured by the service's accent,
 * and reports taps through OnServiceMapSelectedListener. Names are looked up by language with an
 * English fallback. Thumbnails load through one Picasso instance whose downloader comes from the
 * CachedServiceMapRepository passed in, so image requests go through that repository. The fragment
 * builds one adapter per data set and sets the listener before attaching it.
 */
package com.calrofen.interurbanos.presentation.servicemap.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.calrofen.interurbanos.data.model.ServiceMap;
import com.calrofen.interurbanos.presentation.linestyle.LineStyle;
import com.calrofen.interurbanos.presentation.servicemap.CachedServiceMapRepository;
import com.calrofen.londontimes.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ServiceMapAdapter extends RecyclerView.Adapter<ServiceMapViewHolder> {

    private OnServiceMapSelectedListener listener;
    private LineStyle service;
    private List<ServiceMap> maps;
    /**
     * Key for the name lookup; the fragment repeats the same lookup when a map is tapped.
     */
    private String language;
    private CachedServiceMapRepository dataSource;
    /**
     * Built lazily on the first bind, where a Context can be taken from the item view; later binds
     * reuse it.
     */
    private Picasso picasso;

    public ServiceMapAdapter(LineStyle service, String language, List<ServiceMap> maps, CachedServiceMapRepository dataSource) {
        this.service = service;
        this.language = language;
        this.maps = maps;
        this.dataSource = dataSource;
    }

    @Override
    public ServiceMapViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_service_map, null);
        return new ServiceMapViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ServiceMapViewHolder viewHolder, int position) {
        final ServiceMap map = maps.get(position);

        // Fall back to the English name when no localized one exists
        String name = map.getName().get(language) != null ? map.getName().get(language).getAsString() : map.getName().get("en").getAsString();
        viewHolder.serviceMapTextView.setText(name);

        // One Picasso instance, built on the first bind, takes the thumbnails through the
        // repository's downloader.
        if (picasso == null) {
            Picasso.Builder builder = new Picasso.Builder(viewHolder.itemView.getContext());
            builder.downloader(dataSource.createPicassoDownloader());
            picasso = builder.build();
        }

        // Loading into an ImageView replaces any pending Picasso request for that view, so a
        // recycled cell does not show the previous map's thumbnail.
        picasso.load(map.getThumbUrl())
                .into(viewHolder.serviceMapImageView);

        // The accent is used as a resource id for the caption's background.
        viewHolder.serviceMapTextView.setBackgroundResource(service.getAccentColor());

        // The lambda captures this row's map, so the listener receives the item shown when the
        // holder was bound.
        viewHolder.serviceMapContainer.setOnClickListener(view -> {
            listener.onServiceMapSelected(map);
        });
    }

    @Override
    public int getItemCount() {
        return maps.size();
    }

    public void setListener(OnServiceMapSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnServiceMapSelectedListener {
        public void onServiceMapSelected(ServiceMap map);
    }
}
