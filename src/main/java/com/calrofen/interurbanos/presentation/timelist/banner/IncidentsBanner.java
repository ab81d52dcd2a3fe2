/*
 * Wraps a non-empty incident list as a list row: the subtitle shows the first incident's title,
 * and tapping the left action passes that same incident's title and description to the navigation
 * callbacks' showAlert. Only the first element is read, so the list must hold at least one entry,
 * which the presenter ensures by building the banner only for a non-empty response.
 */
package com.calrofen.interurbanos.presentation.timelist.banner;

import android.content.Context;
import android.view.View;

import com.calrofen.interurbanos.core.list.ListItem;
import com.calrofen.interurbanos.data.model.Incident;
import com.calrofen.interurbanos.presentation.NavigationCallbacks;
import com.calrofen.londontimes.R;

import java.util.List;

public class IncidentsBanner extends ListItem {

    private Context context;
    private NavigationCallbacks listener;
    private List<Incident> incidents;

    public IncidentsBanner(Context context, List<Incident> incidents, NavigationCallbacks listener) {
        this.context = context;
        this.incidents = incidents;
        this.listener = listener;
    }

    @Override
    public View.OnClickListener getLeftAction() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.showAlert(incidents.get(0).getTitle(), incidents.get(0).getDescription());
            }
        };
    }

    @Override
    public String getTitle() {
        return context.getString(R.string.tap_to_read_more);
    }

    @Override
    public String getSubtitle() {
        return incidents.get(0).getTitle();
    }

    @Override
    public int getIconResId() {
        return R.drawable.ic_warning;
    }

    @Override
    public View.OnClickListener getRightAction() {
        // No right action is offered, so the row responds only to the left tap.
        return null;
    }

    @Override
    public int getColorResId() {
        return R.color.colorPrimary;
    }
}
