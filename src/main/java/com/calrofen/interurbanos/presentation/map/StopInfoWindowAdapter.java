/*
 * Builds the popup view shown for a stop marker on the map. getInfoWindow parses the marker tag as
 * JSON into a Stop, looks up its LineStyle, and fills one cached inflated layout with the stop
 * name, an optional formatted code and one coloured label per line code; getInfoContents always
 * returns null. The fragment is held through a WeakReference, and once it has been collected no
 * view is built and null is returned. The margin computed in the constructor lives in a static
 * field shared by all instances.
 */
package com.calrofen.interurbanos.presentation.map;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.calrofen.interurbanos.data.model.Stop;
import com.calrofen.interurbanos.presentation.linestyle.LineStyle;
import com.calrofen.interurbanos.presentation.linestyle.LineStyleProvider;
import com.calrofen.interurbanos.presentation.mapview.MapController;
import com.calrofen.interurbanos.presentation.mapview.MapMarker;
import com.calrofen.interurbanos.util.DrawableUtils;
import com.calrofen.interurbanos.util.ViewBackgroundHelper;
import com.calrofen.londontimes.R;
import com.wefika.flowlayout.FlowLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class StopInfoWindowAdapter implements MapController.InfoWindowAdapter {

    private LineStyleProvider styleProvider;

    private WeakReference<Fragment> fragmentRef;

    private static int markerLineMargin = 0;

    /**
     * Inflated once and reused for every marker, so each call overwrites the previous stop's text
     * and line labels.
     */
    private View infoView;

    public StopInfoWindowAdapter(Fragment fragment, LineStyleProvider styleRegistry) {
        this.fragmentRef = new WeakReference<>(fragment);
        this.styleProvider = styleRegistry;
        // The static is computed only while it still holds 0, so normally once per process rather
        // than once per adapter.
        if (markerLineMargin == 0)
            markerLineMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    fragment.getResources().getDimension(R.dimen.map_marker_line_margin), fragment.getResources().getDisplayMetrics());

    }

    /**
     * Returns null when the fragment has been collected; otherwise one white TextView per line
     * code, each with its own rounded background tinted by the style's route colour for that code.
     */
    private ArrayList<TextView> buildLineViews(LineStyle style, String lineCodes) {
        if (fragmentRef.get() == null)
            return null;

        // Splits on runs of whitespace, so "L1  L2 L3" gives three labels; an empty string gives
        // an empty array and no labels.
        String[] services = TextUtils.split(lineCodes, "\\s+");
        ArrayList<TextView> lines = new ArrayList<TextView>();
        for (int i = 0; i < services.length; i++) {
            TextView text = new TextView(fragmentRef.get().getContext());
            text.setText(services[i]);
            text.setTextColor(fragmentRef.get().getResources().getColor(android.R.color.white));
            // The cast throws ClassCastException unless the resource yields a GradientDrawable.
            GradientDrawable background = (GradientDrawable) DrawableUtils.getDrawable(
                    fragmentRef.get().getContext(), R.drawable.textview_map_window_linenumber);
            background.setColor(fragmentRef.get().getResources().getColor(style.getRouteColor(services[i])));
            background.setCornerRadius(fragmentRef.get().getResources().getDimension(R.dimen.line_background_border));
            ViewBackgroundHelper.setBackground(text, background);

            FlowLayout.LayoutParams lp = new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Right and bottom margins of 16 pixels keep labels apart as the FlowLayout wraps them
            // onto new rows.
            lp.setMargins(0, 0, 16, 16);
            text.setLayoutParams(lp);
            lines.add(text);
        }
        return lines;
    }

    @Override
    public View getInfoWindow(MapMarker marker) {
        Stop stop;
        try {
            // The marker tag must hold a JSON object; a JSONException is printed and the method
            // returns null.
            JSONObject jsonMarker = new JSONObject(marker.getTag());

            stop = new Stop(jsonMarker);

            LineStyle style = styleProvider.getStyle(stop.getStyle());
            View infoWindow = null;
            // Without a live fragment, infoWindow stays null and null is returned.
            if (fragmentRef.get() != null) {
                if (infoView == null)
                    infoView = fragmentRef.get().getLayoutInflater(null).inflate(R.layout.marker_stop, null);
                infoWindow = infoView;
                TextView textViewTitle = infoWindow
                        .findViewById(R.id.textViewWindowTitle);
                TextView textViewDescription = infoWindow
                        .findViewById(R.id.textViewWindowDescription);

                textViewTitle.setText(stop.getName());

                textViewTitle.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                // Only real-time styles show the stop code, formatted by the style and drawn in
                // its accent colour; other styles hide the description with GONE so it takes no
                // space.
                if (style.isRealTime()) {
                    String code = style.formatLabel(stop.getCode());
                    textViewDescription.setVisibility(View.VISIBLE);
                    textViewDescription.setText(code);
                    textViewDescription.setTextColor(fragmentRef.get().getResources().getColor(style.getAccentColor()));
                } else {
                    textViewDescription.setVisibility(View.GONE);
                }
                ArrayList<TextView> views = buildLineViews(style, stop.getLines());

                // Null here only if the fragment was collected after the check above.
                if (views != null)
                    addLineViews(infoWindow, views);
            }
            return infoWindow;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    private void addLineViews(View container, ArrayList<TextView> views) {
        FlowLayout linesContainerView = container.findViewById(R.id.servicesContainer);
        // Clearing first matters because infoView is reused; without it labels from earlier
        // markers would pile up.
        linesContainerView.removeAllViews();
        for (TextView lineText : views)
            linesContainerView.addView(lineText);
    }

    /**
     * Always null; the window's content comes entirely from getInfoWindow.
     */
    @Override
    public View getInfoContents(MapMarker marker) {
        return null;
    }
}
