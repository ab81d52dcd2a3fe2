/*
 * Fetches the incidents for a stop and, when the server returns any, hands a new IncidentsBanner
 * to the holder's listener to show. loadIncidents is the entry point: it runs the inherited
 * onPrepare, then calls fetchIncidents unless the line style is hidden. The fetch runs
 * asynchronously through the API client's callback. A successful non-empty list shows a banner;
 * empty results, HTTP errors and transport failures are only logged through ErrorReporter, and an
 * HTTP error with a parseable error body is also reported as an IncidentsError.
 */
package com.calrofen.interurbanos.presentation.timelist.banner;

import android.content.Context;

import com.calrofen.interurbanos.core.api.LondonApiClient;
import com.calrofen.interurbanos.core.list.ListItemHolder;
import com.calrofen.interurbanos.data.model.IncidentsResponse;
import com.calrofen.interurbanos.data.network.pojo.ErrorResponse;
import com.calrofen.interurbanos.error.ErrorReporter;
import com.calrofen.interurbanos.presentation.NavigationCallbacks;
import com.calrofen.interurbanos.presentation.linestyle.LineStyle;
import com.calrofen.interurbanos.presentation.linestyle.LineStyleRegistry;
import com.calrofen.interurbanos.presentation.timelist.error.IncidentsError;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class IncidentsBannerPresenter extends ListItemHolder {

    /**
     * Style of the line whose stop is shown; its hidden flag decides whether loadIncidents fetches
     * at all.
     */
    private LineStyle style;
    private LondonApiClient apiClient;

    public IncidentsBannerPresenter(Context context, LondonApiClient apiClient,
                                    NavigationCallbacks navigationCallbacks, LineStyle style,
                                    Listener listener) {
        super(context, navigationCallbacks, listener);
        this.apiClient = apiClient;
        this.style = style;
    }

    private void fetchIncidents(final int transportType, final String stopCode) {
        ErrorReporter.reportKeyValue("TimeListBannerPresenter", "Fetching incidents for stop: " + stopCode);
        apiClient.getIncidents(transportType, stopCode, new Callback<IncidentsResponse>() {
            @Override
            public void onResponse(Call<IncidentsResponse> call, Response<IncidentsResponse> response) {
                // Both checks must hold. A response where response.isSuccessful() is true but response.body() is
                // null falls into the error branch below.
                if (response.isSuccessful() && response.body() != null) {
                    // An empty incident list produces no banner, so showBanner is not called for
                    // it.
                    if (response.body().getIncidents().size() > 0) {
                        ErrorReporter.reportKeyValue("TimeListBannerPresenter", "Incidents received");
                        // context and navigationCallbacks are inherited from ListItemHolder; the
                        // banner keeps the response's list and reads only its first entry.
                        listener.showBanner(new IncidentsBanner(context, response.body().getIncidents(), navigationCallbacks));
                    } else {
                        ErrorReporter.reportKeyValue("TimeListBannerPresenter", "Empty Incidents received");
                    }
                } else {
                    // The provider name comes from the requested transportType through a new
                    // LineStyleRegistry, not from the style field.
                    String providerName = context.getString(new LineStyleRegistry().getStyle(transportType).getNameRes());
                    // A null ErrorResponse from response.errorBody() is logged as a network error and not
                    // reported as an exception.
                    ErrorResponse error = ErrorResponse.getErrorResponse(response.errorBody());
                    if (error != null) {
                        ErrorReporter.reportKeyValue("TimeListBannerPresenter", "Error receiving incidents: " + error.getErrorCode());
                        ErrorReporter.reportException(new IncidentsError(providerName, stopCode, error.getErrorCode()));
                    } else {
                        ErrorReporter.reportKeyValue("TimeListBannerPresenter", "Network error receiving incidents");
                    }
                }
            }

            @Override
            public void onFailure(Call<IncidentsResponse> call, Throwable t) {
                // A call that produced no response is only logged: no exception is reported and no
                // banner appears.
                ErrorReporter.reportKeyValue("TimeListBannerPresenter", "Network error receiving incidents");
            }
        });
    }

    public void loadIncidents(int transportType, String stopCode) {
        // onPrepare always runs, even for a hidden style, where no fetch follows.
        super.onPrepare();
        if (!style.isHidden()){
            fetchIncidents(transportType, stopCode);
        }
    }
}
