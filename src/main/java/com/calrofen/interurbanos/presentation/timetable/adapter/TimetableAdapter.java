/*
 * Each row is bound by mapping the cursor at its current position to a Timetable, then showing the
 * style's logo, or no image, and the service name. Clicks are resolved only when a row is tapped.
 * The holder's adapter position selects the matching cursor row, and the resulting Timetable goes
 * to the listener. The listener is set after construction and may be absent.
 */
package com.calrofen.interurbanos.presentation.timetable.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.calrofen.interurbanos.cursor.CursorRecyclerAdapter;
import com.calrofen.interurbanos.data.database.stops.TimetableMapper;
import com.calrofen.interurbanos.data.model.Timetable;
import com.calrofen.interurbanos.presentation.linestyle.LineStyle;
import com.calrofen.interurbanos.presentation.linestyle.LineStyleProvider;
import com.calrofen.interurbanos.presentation.linestyle.LineStyleRegistry;
import com.calrofen.interurbanos.presentation.servicemap.adapter.ServiceViewHolder;
import com.calrofen.londontimes.R;

/**
 * Lists the timetables of a ZHORARIO cursor, each row with its style's logo and the service name,
 * in the same row layout as the service list.
 */
public class TimetableAdapter extends CursorRecyclerAdapter<ServiceViewHolder> {

    /**
     * One registry per adapter, shared by all rows, turns a timetable's style value into its
     * LineStyle.
     */
    private final LineStyleProvider styleProvider = new LineStyleRegistry();

    private ItemClickListener listener;

    public TimetableAdapter(Context context, Cursor cursor) {
        // The column name Z_PK is handed to CursorRecyclerAdapter together with the cursor, so the
        // cursor must contain that column.
        super(context, cursor, "Z_PK");
    }

    @Override
    public ServiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_service, parent, false);
        final ServiceViewHolder holder = new ServiceViewHolder(view);
        // The listener is attached once per holder and reads the position at click time, so a
        // recycled holder reports the row it currently shows.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                // Clicks before a listener is set, or on a row being removed, are ignored.
                if (listener == null || position == RecyclerView.NO_POSITION) {
                    return;
                }
                // Reads the clicked row and puts the cursor back where it was.
                Cursor cursor = getCursor();
                int current = cursor.getPosition();
                cursor.moveToPosition(position);
                Timetable timetable = TimetableMapper.fromCursor(cursor);
                cursor.moveToPosition(current);
                listener.onItemClick(timetable);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ServiceViewHolder holder, Cursor cursor) {
        Timetable timetable = TimetableMapper.fromCursor(cursor);
        LineStyle style = styleProvider.getStyle(timetable.getStyle());
        // A missing style, or a logo id of 0 or less, clears the icon, so a recycled row does not
        // keep the previous row's logo.
        if (style != null && style.getLogoRes() > 0) {
            holder.serviceIconImageView.setImageResource(style.getLogoRes());
        } else {
            holder.serviceIconImageView.setImageDrawable(null);
        }
        holder.serviceNameTextView.setText(timetable.getServiceName());
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public interface ItemClickListener {
        void onItemClick(Timetable timetable);
    }
}
