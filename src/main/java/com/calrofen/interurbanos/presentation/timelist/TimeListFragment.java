/*
 * Shows live arrival times for one stop. onCreate resolves the stop from the local database; if it
 * is not there, onCreate builds a placeholder Stop from the stop code and the first suggested
 * style. onViewCreated binds the state views and starts fetchTimes. Responses from
 * TimeListRepository pass through handleTimeList and displayTimes, which swap the placeholder for
 * the server's stop and fill the TimeAdapter. Compact styles fall back to fetchTimeSchedules on an
 * empty list or any error. Each show method makes one of the list, the no-times view, the
 * no-network view or the report panel visible and hides the other three.
 */
package com.calrofen.interurbanos.presentation.timelist;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.calrofen.interurbanos.InterurbanosApplication;
import com.calrofen.interurbanos.ads.AdController;
import com.calrofen.interurbanos.ads.NativeAdFactory;
import com.calrofen.interurbanos.analytics.Analytics;
import com.calrofen.interurbanos.analytics.TransportUsageCounter;
import com.calrofen.interurbanos.analytics.event.ScheduleButtonClickedEvent;
import com.calrofen.interurbanos.core.api.LondonApiClient;
import com.calrofen.interurbanos.platform.config.remote.RemoteConfigManager;
import com.calrofen.interurbanos.platform.config.remote.RemoteTransportConfig;
import com.calrofen.interurbanos.core.storage.IdentityStore;
import com.calrofen.interurbanos.core.list.ListItem;
import com.calrofen.interurbanos.core.list.ListItemHolder;
import com.calrofen.interurbanos.data.database.favorites.repository.FavoritesRepository;
import com.calrofen.interurbanos.data.model.Stop;
import com.calrofen.interurbanos.data.model.TimeList;
import com.calrofen.interurbanos.data.model.TimeScheduleList;
import com.calrofen.interurbanos.data.network.pojo.RequestMode;
import com.calrofen.interurbanos.presentation.BaseAppFragment;
import com.calrofen.interurbanos.presentation.linestyle.LineStyle;
import com.calrofen.interurbanos.presentation.linestyle.LineStyleProvider;
import com.calrofen.interurbanos.presentation.linestyle.LineStyleRegistry;
import com.calrofen.interurbanos.presentation.timelist.adapter.DividerDecoration;
import com.calrofen.interurbanos.presentation.timelist.adapter.ShowSchedulesListener;
import com.calrofen.interurbanos.presentation.timelist.adapter.TimeAdapter;
import com.calrofen.interurbanos.presentation.timelist.banner.IncidentsBannerPresenter;
import com.calrofen.interurbanos.presentation.timelist.error.TimeListError;
import com.calrofen.interurbanos.presentation.timelist.error.TimeListNetworkError;
import com.calrofen.interurbanos.presentation.timelist.view.NoNetworkView;
import com.calrofen.interurbanos.presentation.timelist.view.NoTimesView;
import com.calrofen.interurbanos.presentation.timelist.view.ReportView;
import com.calrofen.interurbanos.presentation.timelist.view.StopViewHolder;
import com.calrofen.interurbanos.presentation.timelist.view.TimeListMenuController;
import com.calrofen.interurbanos.error.ErrorReporter;
import com.calrofen.interurbanos.view.BannerMessageView;
import com.calrofen.londontimes.R;

import java.io.FileNotFoundException;
import java.net.SocketTimeoutException;
import java.util.List;

public class TimeListFragment extends BaseAppFragment
        implements TimeListMenuController.TimeListMenuListener, ReportView.RetryListener, ListItemHolder.Listener,
        ShowSchedulesListener {

    /**
     * Bundle key for the stop code written by newInstance and read in onCreate.
     */
    private static final String KEY_ARGUMENT_STOP_CODE = "KEY_ARGUMENT_STOP_CODE";
    /**
     * Bundle key for the candidate style codes; onCreate uses only the first element, and only
     * when the stop is not in the database.
     */
    private static final String KEY_ARGUMENT_SUGGESTED_STYLES = "KEY_ARGUMENT_SUGEGSTED_STYLES";

    /**
     * These three fields are filled by TimeListFragment_ViewBinding and set back to null by its
     * unbind.
     */
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.timeListRecyclerView)
    RecyclerView timeListRecyclerView;
    @BindView(R.id.bannerMessage)
    BannerMessageView bannerMessage;

    /**
     * Resolved once in onCreate. It supplies the sort order sent as the transport code in every
     * request, the accent color, the compact-mode fallback and the code used to look up the ad
     * config.
     */
    private LineStyle style;
    private TimeListRepository timeListRepository;
    /**
     * Either the database stop or a placeholder that has only the code and sort order set. A null
     * name marks the placeholder, and handleTimeList or handleTimeSchedules replace it with the
     * stop the server returns.
     */
    private Stop stop;
    private ReportView reportView;
    private NoNetworkView noNetworkView;
    private NoTimesView noTimesView;
    private TimeListMenuController menuController;
    private StopViewHolder stopInfoView;
    private TimeAdapter adapter;
    private boolean requestPending;
    private FavoritesRepository favoritesRepository;
    private AdController adController;
    private RemoteTransportConfig nativeAdsConfig;
    private IncidentsBannerPresenter incidentsBannerPresenter;
    private TransportUsageCounter usageCounter;

    private LineStyleProvider styleProvider;
    private RemoteConfigManager remoteConfigManager;

    /**
     * Packs the stop code and candidate style codes into the argument bundle, which the fragment
     * keeps across recreation.
     */
    public static TimeListFragment newInstance(String stopCode, int... suggestedStyles) {
        Bundle args = new Bundle();
        args.putString(KEY_ARGUMENT_STOP_CODE, stopCode);
        args.putIntArray(KEY_ARGUMENT_SUGGESTED_STYLES, suggestedStyles);

        TimeListFragment fragment = new TimeListFragment();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Builds the collaborators and resolves the stop. Everything created after the early return
     * depends on style, so an unresolved stop leaves those fields null. onViewCreated,
     * onDestroyView and bindAppBar guard on stop or stopInfoView for this reason.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LondonApiClient apiClient = ((InterurbanosApplication) getActivity().getApplication()).getApiClient();
        timeListRepository = new TimeListRepository(apiClient, getContext().getContentResolver(),
                new IdentityStore(getContext()));
        adController = NativeAdFactory.Factory.create(getContext());
        this.remoteConfigManager = new RemoteConfigManager();

        // Defaults for missing arguments: an empty code or null styles both lead to the not-found
        // dialog below.
        String stopCode = "";
        int[] suggestedStyles = null;
        if (getArguments() != null) {
            stopCode = getArguments().getString(KEY_ARGUMENT_STOP_CODE);
            suggestedStyles = getArguments().getIntArray(KEY_ARGUMENT_SUGGESTED_STYLES);
            // Looks the code up among the suggested transport codes.
            stop = timeListRepository.findStop(stopCode, suggestedStyles);
        }
        ErrorReporter.reportKeyValue("TimeList", "Open");
        if (stop != null) {
            ErrorReporter.reportKeyValue("TimeList", "Stop " + stopCode + " found in database");
            styleProvider = new LineStyleRegistry();
            style = styleProvider.getStyle(stop.getStyle());
        } else {
            // Without both a code and a style list there is nothing to request, so the screen
            // shows the not-found dialog instead.
            if ("".equals(stopCode) || suggestedStyles == null) {
                ErrorReporter.reportKeyValue("TimeList", "Stop code empty");
                showStopNotFound();
                return;
            }
            ErrorReporter.reportKeyValue("TimeList", "Stop " + stopCode + " NOT found in database");
            styleProvider = new LineStyleRegistry();
            // For example, newInstance("123", 4, 7) for an unknown stop uses style 4 and builds
            // Stop(null, null, null, null, "123", sortOrder). The null name later tells
            // handleTimeList to adopt the server's stop.
            style = styleProvider.getStyle(suggestedStyles[0]);
            stop = new Stop(null, null, null, null, stopCode, style.getSortOrder());
        }

        // This per-style config decides whether displayTimes asks for a native ad.
        nativeAdsConfig = remoteConfigManager.getNativeAdsConfig(style.getCode());
        incidentsBannerPresenter = new IncidentsBannerPresenter(getContext(), apiClient, navigator, style, this);
        adapter = new TimeAdapter(style, adController, this);
        setHasOptionsMenu(true);

        favoritesRepository = new FavoritesRepository(getContext().getContentResolver());
        noTimesView = new NoTimesView();
        noNetworkView = new NoNetworkView();
        menuController = new TimeListMenuController(this, stop, style, favoritesRepository, this);
        reportView = new ReportView(apiClient, getContext(), style, stop, this);
        stopInfoView = new StopViewHolder(style);
        usageCounter = new TransportUsageCounter(getContext());

        // Runs on each onCreate, so a recreated fragment counts again.
        usageCounter.recordUsage(style);
    }

    /**
     * Dismissing the dialog navigates back; the activity null check covers a fragment detached
     * before the button is pressed. When called from onCreate, menuController does not exist yet,
     * so the options menu is switched off.
     */
    private void showStopNotFound() {
        ErrorReporter.reportKeyValue("TimeList", "Displaying stop not found");
        showOkDialog(R.string.stop_not_found, (dialog, which) -> {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        });
        setHasOptionsMenu(false);
    }

    /**
     * Stops both the full loading view and the swipe spinner, and enables swipe-to-refresh so a
     * pull can try again.
     */
    private void showNoNetwork() {
        hideLoading();
        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.setEnabled(true);
        showNoNetworkState();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The menu is inflated before it is handed to menuController, so the controller works on
        // the inflated items.
        inflater.inflate(R.menu.time_list, menu);

        menuController.initMenu(menu, inflater);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onDestroyView() {
        // The banner is hidden before the guarded unbinds, so it runs even when no stop was
        // resolved.
        navigator.hideBanner();
        // the state views only exist once a stop was resolved in onCreate
        if (stop != null) {
            noTimesView.unbind();
            noNetworkView.unbind();
            reportView.unbind();
        }
        super.onDestroyView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The controller sees each item first; items it does not handle go to the base class.
        if (menuController.onMenuItemSelected(item)) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Only a resolved stop gets its views bound and a first fetch.
        if (stop != null) {
            noTimesView.bind(view);
            noNetworkView.bind(view);
            reportView.bind(view);

            DividerDecoration divider = new DividerDecoration(timeListRecyclerView.getContext());
            timeListRecyclerView.addItemDecoration(divider);
            timeListRecyclerView.setAdapter(adapter);

            applyLoadingColors();
            // Pulling is off during the first load; displayTimes, showSchedules, showNoNetwork and
            // showEmptyOrRetry turn it on again.
            swipeRefreshLayout.setEnabled(false);
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    ErrorReporter.reportKeyValue("TimeList", "Swiped refresh");
                    // A pull uses the swipe layout's own spinner, so fetchTimes is called with
                    // showLoading false.
                    swipeRefreshLayout.setRefreshing(true);
                    fetchTimes(false, new RequestMode("refresh"));
                }
            });

            fetchTimes(true, new RequestMode("normal"));
        }
    }

    /**
     * Tints the three swipe colors and the progress bar with the style's accent. It reads
     * getView(), so it must run from onViewCreated or later.
     */
    private void applyLoadingColors() {
        swipeRefreshLayout.setColorSchemeResources(style.getAccentColor(), style.getAccentColor(),
                style.getAccentColor());

        ProgressBar progressBar = getView().findViewById(R.id.loadingProgress);

        progressBar.getIndeterminateDrawable()
                .setColorFilter(getResources().getColor(style.getAccentColor()), PorterDuff.Mode.MULTIPLY);
    }

    private void showNoNetworkState() {
        timeListRecyclerView.setVisibility(View.GONE);
        noTimesView.hideEmptyTimes();
        noNetworkView.showNetworkError();
        reportView.hideAll();
    }

    private void showNoTimes() {
        ErrorReporter.reportKeyValue("TimeList", "Displaying NO TIMES (empty list)");
        timeListRecyclerView.setVisibility(View.GONE);
        noTimesView.showEmptyTimes();
        noNetworkView.hideNetworkError();
        reportView.hideAll();
    }

    private void showReport() {
        ErrorReporter.reportKeyValue("TimeList", "Displaying report view");
        // Unlike the other states, this one disables swipe-to-refresh. The report panel, which
        // received this fragment as its RetryListener, is left as the way to reload.
        swipeRefreshLayout.setEnabled(false);
        timeListRecyclerView.setVisibility(View.GONE);
        noTimesView.hideEmptyTimes();
        noNetworkView.hideNetworkError();

        reportView.showReportPanel();
    }

    private void showTimeList() {
        ErrorReporter.reportKeyValue("TimeList", "Displaying timelist");
        noTimesView.hideEmptyTimes();
        noNetworkView.hideNetworkError();
        reportView.hideAll();
        timeListRecyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Makes the same view changes as showTimeList; only the logged message differs.
     */
    private void showTimeSchedules() {
        ErrorReporter.reportKeyValue("TimeList", "Displaying time schedules list");
        noTimesView.hideEmptyTimes();
        noNetworkView.hideNetworkError();
        reportView.hideAll();
        timeListRecyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public LineStyle getTransportService() {
        return style;
    }

    @Override
    public String getTitle() {
        return getString(R.string.app_bar_title_time_list);
    }

    @Override
    public int getAppBarLayoutId() {
        return R.layout.app_bar_time_list;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_timelist;
    }

    /**
     * Hides the ad banner before opening the map for the current stop, which may already be the
     * server-supplied one.
     */
    @Override
    public void onMapClicked() {
        navigator.hideBanner();
        navigator.openMap(stop);
    }

    /**
     * Called from the report panel; it reloads with the full loading view and mode "retry".
     */
    @Override
    public void onRetry() {
        fetchTimes(true, new RequestMode("retry"));
    }

    /**
     * The menu's refresh action uses the full loading view, unlike a pull, which shows only the
     * spinner.
     */
    @Override
    public void onRefreshClicked() {
        navigator.hideBanner();
        fetchTimes(true, new RequestMode("refresh"));
    }

    /**
     * Loads schedules below the times already listed. The adapter shows its own loading row, and
     * fetchBusStop false keeps the current stop.
     */
    @Override
    public void onShowSchedulesClick() {
        Analytics.logEvent(new ScheduleButtonClickedEvent(stop.getCode()));

        adapter.setLoading(true);
        fetchTimeSchedules(false, false);
    }

    /**
     * Enables the menu and swipe first. An empty or null list goes to schedules for compact styles
     * and to the no-times view otherwise. A non-empty list is grouped by the style's grouper and
     * added to the adapter. Incidents are loaded for the stop on every path.
     */
    private void displayTimes(TimeList timeList) {
        menuController.enableMenuItems();
        swipeRefreshLayout.setEnabled(true);

        if (timeList.getTimes() == null || timeList.getTimes().size() == 0) {
            if (style.isCompact()) {
                fetchTimeSchedules(true, false);
            } else {
                showNoTimes();
            }
        } else {
            adapter.addServices(style.createGrouper().groupTimes(timeList));

            showTimeList();

            if (nativeAdsConfig.getNativeAdsEnabled()) {
                // Requests one native ad. A non-empty result is inserted into the adapter, and
                // the banner is shown only in that case.
                adController.loadAd(1, new AdController.AdCallback() {

                    @Override
                    public void onAdsListLoaded(List<?> items) {
                        if (!items.isEmpty()) {
                            navigator.showBanner();
                            adapter.addAd(items);
                        }
                    }

                    @Override
                    public void onAdsFailedToLoad() {
                        navigator.hideBanner();
                    }
                });
            }
        }

        incidentsBannerPresenter.loadIncidents(style.getSortOrder(), stop.getCode());
    }

    @Override
    public void bindAppBar(View view) {
        // Null when onCreate returned early for a stop that was not found.
        if (stopInfoView != null) {
            stopInfoView.bindViews(view);
        }
    }

    /**
     * Requests the live time list. The initial check returns when the view is gone or the fragment
     * is being removed, because the callbacks need the bound layout. The previous list stays in
     * the adapter until a callback clears it.
     */
    private void fetchTimes(boolean showLoading, RequestMode mode) {
        if (getView() == null || isRemoving()) {
            return;
        }

        if (showLoading) {
            showLoading();
        }
        menuController.disableMenuItems();
        noTimesView.hideEmptyTimes();
        noNetworkView.hideNetworkError();
        reportView.hideAll();

        ErrorReporter.reportKeyValue("TimeList", "Fetching times ...");

        timeListRepository.fetchTimeList(style.getSortOrder(), stop.getCode(), mode,
                new TimeListRepository.TimeListCallback() {
                    @Override
                    public void onSuccess(TimeList timeList) {
                        // The response can arrive after the fragment has left the screen, so each
                        // callback checks again for the view, attachment and removal before
                        // touching any view.
                        if (getView() == null || !isAdded() || isRemoving()) {
                            return;
                        }

                        ErrorReporter.reportKeyValue("TimeList", "Fetching time list success");

                        adapter.clear();
                        hideLoading();
                        swipeRefreshLayout.setRefreshing(false);

                        handleTimeList(timeList);

                        requestPending = false;
                    }

                    @Override
                    public void onHttpError(int httpCode) {
                        if (getView() == null || !isAdded() || isRemoving()) {
                            return;
                        }
                        ErrorReporter.reportKeyValue("TimeList", "Fetching time list error:" + httpCode);

                        adapter.clear();
                        hideLoading();
                        swipeRefreshLayout.setRefreshing(false);

                        // Compact styles retry through schedules with fetchBusStop true, so the
                        // schedule response also has to supply the stop. Other styles show the
                        // report panel.
                        if (style.isCompact()) {
                            fetchTimeSchedules(true, true);
                        } else {
                            showReport();
                        }

                        requestPending = false;

                        // The error is logged under the style's provider name together with the
                        // stop code.
                        String providerName = getString(style.getNameRes());
                        ErrorReporter.reportException(new TimeListError(providerName, stop.getCode(), httpCode));
                    }

                    @Override
                    public void onNetworkError(Throwable t) {
                        if (getView() == null || !isAdded() || isRemoving()) {
                            return;
                        }

                        ErrorReporter.reportKeyValue("TimeList", "Fetching time list network error:" + t.getMessage());

                        adapter.clear();
                        hideLoading();
                        swipeRefreshLayout.setRefreshing(false);

                        if (style.isCompact()) {
                            fetchTimeSchedules(true, true);
                        } else if (t instanceof FileNotFoundException | t instanceof SocketTimeoutException) {
                            showReport();
                        } else {
                            showNoNetwork();
                        }

                        requestPending = false;

                        String providerName = getString(style.getNameRes());
                        ErrorReporter.reportException(new TimeListNetworkError(providerName, stop.getCode(), t));
                    }
                });
    }

    /**
     * Decides the view for a successful response, in this order. A non-zero error field is handled
     * like an HTTP error. A missing stop shows not-found when the local stop is a placeholder, and
     * the report panel otherwise. In every other case the times are displayed.
     */
    private void handleTimeList(TimeList timeList) {
        if (timeList.getError() != 0) {
            if (style.isCompact()) {
                fetchTimeSchedules(true, true);
            } else {
                showReport();
            }
        } else if (timeList.getStop() == null) {
            if (stop.getName() == null) {
                ErrorReporter.reportKeyValue("TimeList", "Received stop null, NO stop present in database");
                showStopNotFound();
            } else {
                ErrorReporter.reportKeyValue("TimeList", "Received stop null, stop present in database");
                showReport();
            }
        } else {
            if (stop.getName() == null) {
                ErrorReporter.reportKeyValue("TimeList", "Using remote stop object (Stop NOT in local database)");
                Stop remoteStop = timeList.getStop();
                // The rebuilt stop keeps the style's sort order rather than any value from the
                // server.
                stop = new Stop(remoteStop.getName(), remoteStop.getLines(), remoteStop.getLatitude(),
                        remoteStop.getLongitude(), remoteStop.getCode(), style.getSortOrder());
                // menuController was given the placeholder in onCreate, so it needs the new object
                // as well.
                menuController.setStop(stop);
            }
            // The app bar shows the stop only once a response has succeeded.
            stopInfoView.bindStop(stop);

            displayTimes(timeList);
        }
    }

    /**
     * Requests the timetable. fetchBusStop true means it replaces a failed live request and must
     * also resolve the stop. fetchBusStop false comes from onShowSchedulesClick or from an empty
     * list in displayTimes, where the stop is already known. None of its callbacks clear the
     * adapter.
     */
    private void fetchTimeSchedules(boolean showLoading, boolean fetchBusStop) {
        ErrorReporter.reportKeyValue("TimeList", "Loding time schedules");
        if (showLoading) {
            showLoading();
        }

        timeListRepository.fetchTimeSchedules(style.getSortOrder(), stop.getCode(),
                new TimeListRepository.TimeScheduleCallback() {
                    @Override
                    public void onSuccess(TimeScheduleList timeScheduleList) {
                        if (getView() == null || !isAdded() || isRemoving()) {
                            return;
                        }

                        ErrorReporter.reportKeyValue("TimeList", "Time schedules received");

                        hideLoading();
                        swipeRefreshLayout.setRefreshing(false);

                        handleTimeSchedules(timeScheduleList, fetchBusStop);

                        requestPending = false;
                    }

                    @Override
                    public void onHttpError(int httpCode) {
                        if (getView() == null || !isAdded() || isRemoving()) {
                            return;
                        }

                        ErrorReporter.reportKeyValue("TimeList", "Time schedules error " + httpCode);
                        hideLoading();
                        swipeRefreshLayout.setRefreshing(false);

                        showEmptyOrRetry(fetchBusStop);

                        requestPending = false;
                    }

                    @Override
                    public void onNetworkError(Throwable t) {
                        if (getView() == null || !isAdded() || isRemoving()) {
                            return;
                        }

                        ErrorReporter.reportKeyValue("TimeList", "Time schedules network error");
                        hideLoading();
                        swipeRefreshLayout.setRefreshing(false);

                        // With fetchBusStop the stop is still unresolved, so the no-network view
                        // appears. Otherwise any listed times stay, with a show-more button added,
                        // and no-times shows only when the adapter is empty.
                        if (fetchBusStop) {
                            showNoNetwork();
                        } else {
                            if (adapter.getTimesCount() == 0) {
                                showNoTimes();
                            } else {
                                adapter.setLoading(false);
                                adapter.addShowMoreButton();
                            }
                        }

                        requestPending = false;
                    }
                });
    }

    /**
     * With fetchBusStop, the response's bus stop plays the role that timeList.getStop() plays in
     * handleTimeList. Here the server object is adopted as it is, without the style's sort order.
     * Without fetchBusStop, an empty schedule and an empty adapter together give the no-times
     * view.
     */
    private void handleTimeSchedules(TimeScheduleList timeScheduleList, boolean fetchBusStop) {
        if (fetchBusStop) {
            if (timeScheduleList.getBusStop() == null) {
                if (stop.getName() == null) {
                    ErrorReporter.reportKeyValue("TimeList", "Received stop null, NO stop present in database");
                    showStopNotFound();
                } else {
                    ErrorReporter.reportKeyValue("TimeList", "Received stop null, stop present in database");
                    showReport();
                }
            } else {
                if (stop.getName() == null) {
                    ErrorReporter.reportKeyValue("TimeList", "Using remote stop object (Stop NOT in local database)");
                    stop = timeScheduleList.getBusStop();
                    menuController.setStop(timeScheduleList.getBusStop());
                }
                stopInfoView.bindStop(stop);
                showSchedules(timeScheduleList);
            }
        } else if (timeScheduleList.getTimes().size() == 0 && adapter.getTimesCount() == 0) {
            showNoTimes();
        } else {
            showSchedules(timeScheduleList);
        }
    }

    /**
     * Always ends the adapter's loading row and enables the menu and swipe. Schedules are passed
     * to setSchedules. An empty result adds a show-more button when times are already listed, and
     * shows no-times otherwise.
     */
    private void showSchedules(TimeScheduleList timeScheduleList) {
        adapter.setLoading(false);
        if (timeScheduleList.getTimes().size() > 0) {
            adapter.setSchedules(timeScheduleList.getTimes());
            showTimeSchedules();
        } else {
            ErrorReporter.reportKeyValue("TimeList", "Time schedules empty");
            if (adapter.getTimesCount() > 0) {
                adapter.addShowMoreButton();
            } else {
                showNoTimes();
            }
        }
        menuController.enableMenuItems();
        swipeRefreshLayout.setEnabled(true);
    }

    /**
     * Handles an HTTP error on the schedule request. An unresolved stop gets the report panel.
     * Otherwise it splits on whether times are listed, and also enables the menu and swipe when
     * they are.
     */
    private void showEmptyOrRetry(boolean fetchBusStop) {
        if (fetchBusStop) {
            showReport();
        } else {
            if (adapter.getTimesCount() == 0) {
                showNoTimes();
            } else {
                adapter.setLoading(false);
                adapter.addShowMoreButton();

                menuController.enableMenuItems();
                swipeRefreshLayout.setEnabled(true);
            }
        }
    }

    @Override
    protected String getScreenName() {
        return "time_list";
    }

    @Override
    public void showBanner(ListItem listItem) {
        // The item may be null, and bannerMessage is null once the views have been unbound.
        if (listItem != null && bannerMessage != null) {
            bannerMessage.setBanner(listItem);
            bannerMessage.show();
        }
    }

}
