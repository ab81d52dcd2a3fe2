/*
 * Shows the list of service maps. onCreate builds a cached repository from the application's API
 * client, onViewCreated starts the fetch, and a successful result becomes a ServiceAdapter on the
 * bound RecyclerView. Both failure paths, an HTTP response code or an error, show a network error
 * dialog whose button goes back. Selecting a service opens its only map right away, titled in the
 * device language or in English, or else opens that service's list of maps.
 */
package com.calrofen.interurbanos.presentation.servicemap;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.calrofen.interurbanos.InterurbanosApplication;
import com.calrofen.interurbanos.core.api.LondonApiClient;
import com.calrofen.interurbanos.data.model.ServiceMap;
import com.calrofen.interurbanos.data.model.ServiceMapsData;
import com.calrofen.interurbanos.presentation.BaseAppFragment;
import com.calrofen.interurbanos.presentation.linestyle.LineStyle;
import com.calrofen.interurbanos.presentation.servicemap.adapter.ServiceAdapter;
import com.calrofen.londontimes.R;

import java.util.List;

public class ServiceListFragment extends BaseAppFragment {

    /**
     * A new adapter replaces this on each successful load.
     */
    private ServiceAdapter adapter;
    @BindView(R.id.itemListRecyclerView)
    RecyclerView itemListRecyclerView;
    /**
     * Created in onCreate, so it exists before onViewCreated calls loadServiceMaps.
     */
    private CachedServiceMapRepository repository;

    @Override
    public void bindAppBar(View rootView) {

    }

    public static ServiceListFragment newInstance() {
        return new ServiceListFragment();
    }

    @Override
    protected String getScreenName() {
        return "transport_list_service_maps";
    }

    @Override
    public int getAppBarLayoutId() {
        return 0;
    }

    @Override
    public LineStyle getTransportService() {
        return null;
    }

    @Override
    public String getTitle() {
        return getString(R.string.app_bar_title_service_maps);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_service_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs getActivity() to be non-null, which holds once the fragment is attached and
        // reaches onCreate.
        LondonApiClient londonApiClient = ((InterurbanosApplication) getActivity().getApplication()).getApiClient();
        this.repository = new CachedServiceMapRepository(getContext(), londonApiClient);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fetch starts only after the view exists, because showServiceMaps writes to the bound
        // RecyclerView.
        loadServiceMaps();
    }

    private void loadServiceMaps() {
        showLoading();
        repository.fetchServiceMaps(new ServiceMapRepository.ServiceMapsCallback() {
            @Override
            public void onSuccess(List<ServiceMapsData> serviceMapsDataList) {
                // The result can arrive after the view is gone or while the fragment is leaving.
                // Touching views then would fail, so the result is dropped.
                if (getView() == null || isDetached() || isRemoving()) return;
                hideLoading();
                showServiceMaps(serviceMapsDataList);
            }

            @Override
            public void onResponseCode(int responseCode) {
                // Any response code that reaches here gets the same network error dialog as a
                // thrown error.
                if (getView() == null || isDetached() || isRemoving()) return;
                hideLoading();
                showOkDialog(R.string.error_network, (dialog, which) -> {
                    getActivity().onBackPressed();
                });
            }

            @Override
            public void onError(Throwable error) {
                if (getView() == null || isDetached() || isRemoving()) return;
                hideLoading();
                showOkDialog(R.string.error_network, (dialog, which) -> {
                    getActivity().onBackPressed();
                });
            }
        });


    }

    private void showServiceMaps(List<ServiceMapsData> serviceMaps) {
        // A fresh adapter for each result replaces any earlier one, along with its listener.
        adapter = new ServiceAdapter(serviceMaps);
        adapter.setListener(new ServiceAdapter.OnServiceSelectedListener() {
            @Override
            public void onServiceSelected(ServiceMapsData serviceMapsData) {
                // A service with a single map opens that map directly
                if (serviceMapsData.getMaps().size() == 1) {
                    // The size check above guarantees that index 0 exists.
                    ServiceMap serviceMap = serviceMapsData.getMaps().get(0);
                    String language = getLanguage();
                    // Falls back to the "en" entry when get(language) returns null.
                    String title = serviceMap.getName().get(language) != null ? serviceMap.getName().get(language).getAsString() : serviceMap.getName().get("en").getAsString();
                    navigator.openServiceMap(serviceMapsData.getServiceId(), title, serviceMap.getImgUrl());
                } else {
                    // Services with zero maps or several maps both end up here and go to that
                    // service's map list.
                    navigator.openServiceMapList(serviceMapsData.getServiceId());
                }

            }
        });
        // Attaching the adapter after its listener is set means no row can be tapped without a
        // handler.
        itemListRecyclerView.setAdapter(adapter);
    }
}
