/*
 * Shows stop search results from a database cursor as clickable rows. Each bind reads a Stop from
 * the cursor's current row, looks up its line style in a LineStyleRegistry, and fills the name,
 * logo and, for styles with a departure board, one colored chip per line code. A click rereads the
 * stop from the row saved at bind time and passes it to the listener; with no listener set, clicks
 * do nothing.
 */
package com.calrofen.interurbanos.presentation.autocomplete.stops;

import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrofen.interurbanos.cursor.CursorRecyclerAdapter;
import com.calrofen.interurbanos.data.database.stops.StopsDao;
import com.calrofen.interurbanos.data.model.Stop;
import com.calrofen.interurbanos.presentation.linestyle.LineStyle;
import com.calrofen.interurbanos.presentation.linestyle.LineStyleProvider;
import com.calrofen.interurbanos.presentation.linestyle.LineStyleRegistry;
import com.calrofen.interurbanos.util.DrawableUtils;
import com.calrofen.interurbanos.util.ViewBackgroundHelper;
import com.calrofen.londontimes.R;
import com.wefika.flowlayout.FlowLayout;

import java.util.ArrayList;

public class StopsAdapter extends CursorRecyclerAdapter<StopViewHolder> {
    private Context context;

    private LineStyleProvider styleProvider = new LineStyleRegistry();

    /**
     * Null until setOnStopSelectedListener is called; it is checked at click time, so it can be
     * set after rows already exist.
     */
    private OnStopClickListener listener;

    public StopsAdapter(Context context, Cursor cursor) {
        super(context, cursor, "Z_PK");
        this.context = context;
    }

    @Override
    public StopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_autocomplete_stop, parent, false);
        final StopViewHolder holder = new StopViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Read the clicked row and restore the cursor to where it was
                    int position = getCursor().getPosition();
                    // holder.position comes from the latest bind, so a recycled row resolves to
                    // the stop it shows now, not the row it was first created for.
                    getCursor().moveToPosition(holder.position);
                    Stop stop = StopsDao.fromCursor(getCursor());
                    getCursor().moveToPosition(position);
                    listener.onStopSelected(stop);
                }
            }
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(final StopViewHolder holder, Cursor cursor) {
        Stop stop = StopsDao.fromCursor(cursor);
        LineStyle style = styleProvider.getStyle(stop.getStyle());

        // Saved for the click handler, which cannot count on the cursor still being on this row
        // later.
        holder.position = cursor.getPosition();

        holder.nameTextView.setText(stop.getName());

        // Resource ids are positive, so 0 or below means no logo; clearing the image keeps a
        // recycled row from showing the previous stop's logo.
        if (style != null && style.getLogoRes() > 0) {
            holder.serviceImageView.setImageResource(style.getLogoRes());
        } else {
            holder.serviceImageView.setImageDrawable(null);
        }
        // Hiding the container in the other branches likewise drops chips left over from an
        // earlier bind of this holder.
        if (style != null && style.hasDepartureBoard()) {
            ArrayList<TextView> textViews = createLineViews(style, stop.getLines());
            if (textViews != null) {
                showServiceLines(holder, textViews);
            } else {
                holder.servicesContainer.setVisibility(View.GONE);
            }
        } else {
            holder.servicesContainer.setVisibility(View.GONE);
        }

    }

    public void setOnStopSelectedListener(OnStopClickListener listener) {
        this.listener = listener;
    }

    private ArrayList<TextView> createLineViews(LineStyle style, String lines) {
        // Splits on runs of whitespace, so "12  N5 34A" gives three chips "12", "N5" and "34A"; an
        // empty string gives none, which leaves a visible but empty container.
        String[] split = TextUtils.split(lines, "\\s+");
        ArrayList<TextView> textViews = new ArrayList<>();
        for (int i = 0; i < split.length; i++) {
            TextView lineNumberTextView = new TextView(context);
            lineNumberTextView.setText(split[i]);
            lineNumberTextView.setTextColor(context.getResources().getColor(android.R.color.white));
            // The cast requires the drawable resource to be a GradientDrawable; the fill color
            // comes from the style for this particular line code.
            GradientDrawable background = (GradientDrawable) DrawableUtils.getDrawable(context, R.drawable.textview_map_window_linenumber);
            background.setColor(context.getResources().getColor(style.getRouteColor(split[i])));
            background.setCornerRadius(context.getResources().getDimension(R.dimen.line_background_border));
            ViewBackgroundHelper.setBackground(lineNumberTextView, background);
            FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Margins are raw pixels: 16 on the right and bottom space chips apart within and
            // between FlowLayout rows.
            layoutParams.setMargins(0, 0, 16, 16);
            lineNumberTextView.setLayoutParams(layoutParams);
            textViews.add(lineNumberTextView);
        }
        return textViews;
    }

    private void showServiceLines(StopViewHolder holder, ArrayList<TextView> textViews) {
        ViewGroup container = holder.servicesContainer;
        // Clearing first stops chips from previous binds of this recycled holder from piling up.
        container.removeAllViews();
        container.setVisibility(View.VISIBLE);
        for (TextView t : textViews) {
            container.addView(t);
        }
    }

    public interface OnStopClickListener {
        void onStopSelected(Stop stop);
    }
}
