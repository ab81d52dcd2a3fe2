/*
 * Base for card screens: declares the empty, info, error and loading views that subclasses toggle,
 * bound by ButterKnife from the subclass layout.
 */
package com.calrofen.interurbanos.presentation.card;

import android.view.View;

import butterknife.BindView;

import com.calrofen.interurbanos.presentation.BaseAppFragment;
import com.calrofen.londontimes.R;

public abstract class BaseCardFragment extends BaseAppFragment {

    @BindView(R.id.cardEmptyView)
    View cardEmptyView;
    @BindView(R.id.cardInfoView)
    View cardInfoView;
    @BindView(R.id.cardErrorView)
    View cardErrorView;
    @BindView(R.id.cardLoadingView)
    View cardLoadingView;
}
