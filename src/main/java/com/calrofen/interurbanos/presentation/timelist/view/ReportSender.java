/*
 * Sends user problem reports for a stop and fetches how many reports a stop has, both through the
 * API client's asynchronous callbacks. Reports go out under the stored device id, or under the
 * Android id when none is stored, and their result is not passed back to the caller. The count
 * request forwards its outcome to an optional ReportCountListener.
 */
package com.calrofen.interurbanos.presentation.timelist.view;

import com.calrofen.interurbanos.core.api.LondonApiClient;
import com.calrofen.interurbanos.core.storage.IdentityStore;
import com.calrofen.interurbanos.data.model.ReportCount;
import com.calrofen.interurbanos.data.model.SendReportResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReportSender {

    private final LondonApiClient reportApi;
    private final IdentityStore deviceIdProvider;

    /**
     * Package-private, so only code in this package can build it, as ReportView does.
     */
    ReportSender(LondonApiClient reportApi, IdentityStore deviceIdProvider) {
        this.reportApi = reportApi;
        this.deviceIdProvider = deviceIdProvider;
    }

    public void sendReport(String stopCode, String providerName, String message) {
        String deviceId = deviceIdProvider.getDeviceId();
        // Both null and an empty string count as no stored id, and in either case the Android id
        // is used instead.
        if (deviceId == null || deviceId.isEmpty()) {
            deviceId = deviceIdProvider.getAndroidId();
        }
        reportApi.sendReport(deviceId, stopCode, providerName, message, new Callback<SendReportResponse>() {
            // Both callbacks are empty, so neither success nor failure of the report reaches the
            // user or the caller.
            @Override
            public void onResponse(Call<SendReportResponse> call, Response<SendReportResponse> response) {

            }

            @Override
            public void onFailure(Call<SendReportResponse> call, Throwable t) {

            }
        });
    }

    public void fetchReportCount(String stopCode, final ReportCountListener listener) {
        reportApi.getReportCount(stopCode, new Callback<ReportCount>() {
            @Override
            public void onResponse(Call<ReportCount> call, Response<ReportCount> response) {
                // A null listener is allowed; the response is then dropped.
                if (listener != null) {
                    // Any response where response.isSuccessful() is false, and any thrown failure below, end
                    // in onReportCountUnavailable.
                    if (response.isSuccessful()) {
                        listener.onReportCountLoaded(response.body().getReportCount());
                    } else {
                        listener.onReportCountUnavailable();
                    }
                }
            }

            @Override
            public void onFailure(Call<ReportCount> call, Throwable t) {
                if (listener != null) {
                    listener.onReportCountUnavailable();
                }
            }
        });
    }

    public interface ReportCountListener {
        void onReportCountUnavailable();

        void onReportCountLoaded(int reportCount);
    }
}
