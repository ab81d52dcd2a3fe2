package com.calrofen.interurbanos.presentation.codequery;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrofen.interurbanos.presentation.BaseAppFragment;
import com.calrofen.londontimes.R;

/**
 * Shortcut screen. The layout must provide both circle images, the service container, and the two
 * clickable shortcut buttons.
 */
public class CodeQueryFragment extends BaseAppFragment {

    @BindView(R.id.shortCutButtonMapCircle)
    ImageView shortCutButtonMapCircle;
    @BindView(R.id.shortCutButtonServiceCircle)
    ImageView shortCutButtonServiceCircle;
    @BindView(R.id.shortCutButtonServiceContainer)
    View shortCutButtonServiceContainer;

    @OnClick(R.id.shortCutButtonMap)
    public void onShortCutButtonMapClicked() {
        throw null;
    }

    @OnClick(R.id.shortCutButtonService)
    public void onShortCutButtonService() {
        throw null;
    }

    @Override
    protected String getScreenName() {
        throw new AbstractMethodError();
    }


}
