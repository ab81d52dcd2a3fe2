/*
 * Shows the maps of one transport service in a two-column grid, choosing the service by an integer
 * id passed in the arguments Bundle. newInstance stores the id, onCreate reads it back, resolves
 * the line style and builds the cached repository from the application's API client, and
 * onViewCreated starts the fetch. On success the repository's list is narrowed to the matching
 * entry and handed to a ServiceMapAdapter, whose taps log an analytics event and ask the navigator
 * to open the map. Network failures show an OK dialog that leaves the screen.
 */
package com.calrofen.interurbanos.presentation.servicemap;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.calrofen.interurbanos.InterurbanosApplication;
import com.calrofen.interurbanos.analytics.Analytics;
import com.calrofen.interurbanos.analytics.event.ServiceMapListOpenEvent;
import com.calrofen.interurbanos.analytics.event.ServiceMapOpenEvent;
import com.calrofen.interurbanos.core.api.LondonApiClient;
import com.calrofen.interurbanos.data.model.ServiceMap;
import com.calrofen.interurbanos.data.model.ServiceMapsData;
import com.calrofen.interurbanos.presentation.BaseAppFragment;
import com.calrofen.interurbanos.presentation.linestyle.LineStyle;
import com.calrofen.interurbanos.presentation.linestyle.LineStyleRegistry;
import com.calrofen.interurbanos.presentation.servicemap.adapter.ItemSpacingDecoration;
import com.calrofen.interurbanos.presentation.servicemap.adapter.ServiceMapAdapter;
import com.calrofen.londontimes.R;

import java.util.List;

public class ServiceMapListFragment extends BaseAppFragment {

    @BindView(R.id.itemListRecyclerView)
    RecyclerView itemListRecyclerView;

    /**
     * Set in onCreate and then read by the title, the analytics events, the result filter and the
     * adapter, so getTitle depends on onCreate having run first.
     */
    private LineStyle service;
    private CachedServiceMapRepository serviceMapDataSource;

    private ServiceMapAdapter serviceMapAdapter;
    /**
     * Stays 0 when the fragment was created without an arguments Bundle.
     */
    private int serviceId = 0;

    public ServiceMapListFragment() {
    }

    @Override
    public LineStyle getTransportService() {
        return service;
    }

    @Override
    public String getTitle() {
        // The style's title is a string resource id, resolved to text here.
        return getString(service.getTitle());
    }

    @Override
    public int getAppBarLayoutId() {
        return 0;
    }

    @Override
    public void bindAppBar(View rootView) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // Same key that newInstance writes; if the two strings ever differ, getInt finds
            // nothing and returns 0.
            serviceId = getArguments().getInt("KEY_ARGUMENT_SERVICE_ID");
        }

        this.service = new LineStyleRegistry().getStyle(serviceId);

        // getActivity() is dereferenced, so this needs the fragment to be attached; the API client
        // is shared through the application object.
        LondonApiClient londonApiClient = ((InterurbanosApplication) getActivity().getApplication()).getApiClient();
        serviceMapDataSource = new CachedServiceMapRepository(getContext(), londonApiClient);

        Analytics.logEvent(new ServiceMapListOpenEvent(service.getDisplayName()));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The fetch starts only once the view exists, because every callback touches the loading
        // indicator and itemListRecyclerView.
        loadServiceMaps();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_service_map_list;
    }

    /**
     * The id travels in the arguments Bundle, which the system keeps when it recreates the
     * fragment, so onCreate can read it back.
     */
    public static ServiceMapListFragment newInstance(int service) {
        Bundle bundle = new Bundle();

        bundle.putInt("KEY_ARGUMENT_SERVICE_ID", service);

        ServiceMapListFragment fragment = new ServiceMapListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void showMaps(ServiceMapsData serviceMapsData) {
        // The repository is handed on so the adapter can fetch thumbnails through it.
        serviceMapAdapter = new ServiceMapAdapter(service, getLanguage(), serviceMapsData.getMaps(), serviceMapDataSource);
        serviceMapAdapter.setListener(new ServiceMapAdapter.OnServiceMapSelectedListener() {
            @Override
            public void onServiceMapSelected(ServiceMap serviceMap) {
                String language = getLanguage();
                // Fall back to the English name when no localized one exists
                String name = serviceMap.getName().get(language) != null ?
                        serviceMap.getName().get(language).getAsString() : serviceMap.getName().get("en").getAsString();
                // The event always carries the English name, whatever the UI language, while the
                // navigator below gets the localized one.
                Analytics.logEvent(new ServiceMapOpenEvent(service.getDisplayName(), serviceMap.getName().get("en").getAsString()));
                navigator.openServiceMap(serviceId, name, serviceMap.getImgUrl());
            }
        });

        // Two columns; each cell gets 25 px on every side from ItemSpacingDecoration, so
        // neighbouring cells end up 50 px apart.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        itemListRecyclerView.setLayoutManager(layoutManager);
        itemListRecyclerView.addItemDecoration(new ItemSpacingDecoration(25));
        itemListRecyclerView.setAdapter(serviceMapAdapter);
    }

    private void loadServiceMaps() {
        showLoading();
        serviceMapDataSource.fetchServiceMaps(new ServiceMapRepository.ServiceMapsCallback() {
            @Override
            public void onSuccess(List<ServiceMapsData> serviceMaps) {
                // The request can finish after the user has left; with no view, or the fragment
                // detached or being removed, the result is dropped so no torn-down view is
                // touched.
                if (getView() == null || isDetached() || isRemoving()) {
                    return;
                }

                hideLoading();

                // Keeps only entries whose service id equals the style's sort order; when none
                // match, the loading indicator is hidden and the grid stays empty.
                for (ServiceMapsData serviceMapsData : serviceMaps) {
                    if (service.getSortOrder() == serviceMapsData.getServiceId()) {
                        showMaps(serviceMapsData);
                    }
                }
            }

            @Override
            public void onResponseCode(int code) {
                // Same guard and same outcome as onError.
                if (getView() == null || isDetached() || isRemoving()) {
                    return;
                }

                hideLoading();
                // Dismissing the dialog calls onBackPressed, so the user leaves the screen instead
                // of staying on an empty list.
                showOkDialog(R.string.error_network, (dialog, which) -> getActivity().onBackPressed());
            }

            @Override
            public void onError(Throwable throwable) {
                if (getView() == null || isDetached() || isRemoving()) {
                    return;
                }

                hideLoading();
                showOkDialog(R.string.error_network, (dialog, which) -> getActivity().onBackPressed());
            }
        });
    }

    @Override
    protected String getScreenName() {
        return "service_map_list";
    }
}
