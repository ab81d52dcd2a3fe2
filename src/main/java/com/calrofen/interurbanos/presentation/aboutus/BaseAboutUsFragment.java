/*
 * About screen shared by subclasses. It fills a provider list and a version label, and subclasses
 * choose the providers. It returns 0 for the app bar layout and null for the line style, so
 * BaseAppFragment clears the app bar and applies DefaultStyle.
 */
package com.calrofen.interurbanos.presentation.aboutus;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.calrofen.interurbanos.data.model.InfoProvider;
import com.calrofen.interurbanos.presentation.BaseAppFragment;
import com.calrofen.interurbanos.presentation.linestyle.LineStyle;
import com.calrofen.londontimes.R;

import java.util.List;

public abstract class BaseAboutUsFragment extends BaseAppFragment {

    @BindView(R.id.proviersRecyclerView)
    RecyclerView proviersRecyclerView;

    @BindView(R.id.versionTextView)
    TextView versionTextView;

    protected abstract List<InfoProvider> getInfoProviders();

    /**
     * Formats the version name and code as "4.26 (60)".
     */
    private String getVersionString() {
        return "4.26" + " (" + 60 + ")";
    }

    @Override
    public String getTitle() {
        return getString(R.string.app_bar_about_us);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // super runs first, so the app bar, theme and title are already set. The ButterKnife
        // fields were bound in onCreateView and are ready here.
        super.onViewCreated(view, savedInstanceState);

        InfoProviderAdapter adapter = new InfoProviderAdapter(getInfoProviders());
        proviersRecyclerView.setAdapter(adapter);

        versionTextView.setText(getVersionString());
    }

    @Override
    protected String getScreenName() {
        return "about_us";
    }

    @Override
    public LineStyle getTransportService() {
        // null makes BaseAppFragment fall back to DefaultStyle.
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
        return R.layout.fragment_about_us;
    }

}
