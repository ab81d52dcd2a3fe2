/*
 * Shows or hides the empty-times message: bind lets ButterKnife fill emptyTimesView from the
 * noTimesAvailableTextView id, then the show and hide methods switch it between VISIBLE and GONE.
 */
package com.calrofen.interurbanos.presentation.timelist.view;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.calrofen.londontimes.R;

public class NoTimesView {

    private Unbinder unbinder;

    @BindView(R.id.noTimesAvailableTextView)
    View emptyTimesView;

    public void bind(View view) {
        unbinder = ButterKnife.bind(this, view);
    }

    /**
     * The null check skips the call only before any bind; a second unbind still reaches the
     * binding, which throws.
     */
    public void unbind() {
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public void showEmptyTimes() {
        emptyTimesView.setVisibility(View.VISIBLE);
    }

    public void hideEmptyTimes() {
        emptyTimesView.setVisibility(View.GONE);
    }
}
