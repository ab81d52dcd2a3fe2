/*
 * Renders each row of a stop-search cursor as a suggestion item. newView inflates the item layout;
 * bindView reads the row into a Stop and shows the style's logo, the stop name and, for real-time
 * styles only, the formatted stop code. Each adapter creates its own LineStyleRegistry for style
 * lookups.
 */
package com.calrofen.interurbanos.presentation.search;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cursoradapter.widget.CursorAdapter;

import com.calrofen.interurbanos.data.database.stops.StopsDao;
import com.calrofen.interurbanos.data.model.Stop;
import com.calrofen.interurbanos.presentation.linestyle.LineStyle;
import com.calrofen.interurbanos.presentation.linestyle.LineStyleProvider;
import com.calrofen.interurbanos.presentation.linestyle.LineStyleRegistry;
import com.calrofen.londontimes.R;

public class StopSuggestionAdapter extends CursorAdapter {

    private final LineStyleProvider styleProvider = new LineStyleRegistry();

    public StopSuggestionAdapter(Context context, Cursor cursor) {
        // false sets neither auto-requery nor a content observer, so later provider changes don't
        // refresh this cursor.
        super(context, cursor, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        Stop stop = cursorToStop(cursor);
        LineStyle style = styleProvider.getStyle(stop.getStyle());

        ImageView iconView = view.findViewById(R.id.serviceIconImageView);
        TextView nameView = view.findViewById(R.id.stopNameTextView);
        TextView codeView = view.findViewById(R.id.stopCodeTextView);

        iconView.setImageResource(style.getLogoRes());
        nameView.setText(stop.getName());
        if (style.isRealTime()) {
            codeView.setVisibility(View.VISIBLE);
            codeView.setText(style.formatLabel(stop.getCode()));
        } else {
            // Hiding matters because a recycled view may still show a code from an earlier
            // real-time row.
            codeView.setVisibility(View.GONE);
        }
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup viewGroup) {
        // attachToRoot is false because the list attaches the view itself, while the parent still
        // supplies the layout params.
        return LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_stop_search, viewGroup, false);
    }

    public Stop cursorToStop(Cursor cursor) {
        return StopsDao.fromCursor(cursor);
    }
}
