/*
 * Card screen with no app bar, no transport style and the fragment_card layout; newInstance
 * returns a plain instance. Once the base class has set up the view, only the empty state view is
 * left visible.
 */
package com.calrofen.interurbanos.presentation.card;

import android.os.Bundle;
import android.view.View;

import com.calrofen.interurbanos.presentation.linestyle.LineStyle;
import com.calrofen.londontimes.R;

public class CardFragmentFactory extends BaseCardFragment {
    public static CardFragmentFactory newInstance() {
        return new CardFragmentFactory();
    }

    protected String getScreenName() {
        return "card";
    }

    @Override
    public String getTitle() {
        // The title comes from a string resource, so it follows the device locale.
        return getString(R.string.notification_title_card);
    }

    @Override
    public LineStyle getTransportService() {
        return null;
    }

    @Override
    public int getAppBarLayoutId() {
        return 0;
    }

    @Override
    public void bindAppBar(View appBarView) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_card;
    }

    /**
     * No card is stored, so the screen shows its empty state.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        cardEmptyView.setVisibility(View.VISIBLE);
        cardInfoView.setVisibility(View.GONE);
        cardErrorView.setVisibility(View.GONE);
        cardLoadingView.setVisibility(View.GONE);
    }
}
