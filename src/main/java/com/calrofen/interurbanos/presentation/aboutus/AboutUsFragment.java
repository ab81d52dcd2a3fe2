/*
 * About screen for this app: it gives BaseAboutUsFragment a one-entry provider list built from
 * drawable and string resource ids.
 */
package com.calrofen.interurbanos.presentation.aboutus;

import com.calrofen.interurbanos.data.model.InfoProvider;
import com.calrofen.londontimes.R;

import java.util.ArrayList;
import java.util.List;

public class AboutUsFragment extends BaseAboutUsFragment {

    public AboutUsFragment() {

    }

    public static AboutUsFragment newInstance() {
        return new AboutUsFragment();
    }

    @Override
    protected List<InfoProvider> getInfoProviders() {
        List<InfoProvider> providerList = new ArrayList<>();

        providerList.add(new InfoProvider(R.drawable.tfl, R.string.label_provider_tfl, R.string.label_provider_tfl_description));

        return providerList;
    }
}
