/*
 * Shortcut screen with two buttons: one opens the map screen and the other opens the service maps
 * screen, both through the inherited navigator. It has no app bar and no transport style, and its
 * three bound circle and container views are not changed in this class.
 */
package com.calrofen.interurbanos.presentation.codequery;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrofen.interurbanos.presentation.BaseAppFragment;
import com.calrofen.interurbanos.presentation.linestyle.LineStyle;
import com.calrofen.londontimes.R;

public class CodeQueryFragment extends BaseAppFragment {

    @BindView(R.id.shortCutButtonMapCircle)
    ImageView shortCutButtonMapCircle;
    @BindView(R.id.shortCutButtonServiceCircle)
    ImageView shortCutButtonServiceCircle;
    @BindView(R.id.shortCutButtonServiceContainer)
    View shortCutButtonServiceContainer;

    public static CodeQueryFragment newInstance() {
        return new CodeQueryFragment();
    }

    /**
     * Wired by the generated binding, which wraps this call in a debouncing click listener.
     */
    @OnClick(R.id.shortCutButtonMap)
    public void onShortCutButtonMapClicked() {
        navigator.openScreen(R.id.nav_map);
    }

    @OnClick(R.id.shortCutButtonService)
    public void onShortCutButtonService() {
        navigator.openScreen(R.id.nav_service_maps);
    }

    @Override
    public String getTitle() {
        return getString(R.string.nav_code_query);
    }

    @Override
    protected String getScreenName() {
        return "code_query";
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
        return R.layout.fragment_code_query;
    }
}
