/*
 * Serves the time list screen from the API client and the stop database. findStop reads the local
 * stops, while the two fetch methods start asynchronous Retrofit calls. Each outcome goes to
 * exactly one callback method: a 2xx status to onSuccess with the body, any other status to
 * onHttpError with the code, and a failed call to onNetworkError. A null callback drops the
 * result.
 */
package com.calrofen.interurbanos.presentation.timelist;

import android.content.ContentResolver;

import com.calrofen.interurbanos.core.api.LondonApiClient;
import com.calrofen.interurbanos.core.storage.IdentityStore;
import com.calrofen.interurbanos.data.database.stops.StopsDao;
import com.calrofen.interurbanos.data.model.Stop;
import com.calrofen.interurbanos.data.model.TimeList;
import com.calrofen.interurbanos.data.model.TimeScheduleList;
import com.calrofen.interurbanos.data.network.pojo.RequestMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TimeListRepository {

    private final LondonApiClient api;
    private final StopsDao stopsDao;
    private final IdentityStore identityStore;

    public interface TimeListCallback {

        void onSuccess(TimeList timeList);

        void onHttpError(int httpCode);

        void onNetworkError(Throwable t);

    }

    public interface TimeScheduleCallback {

        void onSuccess(TimeScheduleList timeList);

        void onHttpError(int httpCode);

        void onNetworkError(Throwable t);

    }

    public TimeListRepository(LondonApiClient api, ContentResolver contentResolver, IdentityStore identityStore) {
        this.api = api;
        this.stopsDao = new StopsDao(contentResolver);
        this.identityStore = identityStore;
    }

    /**
     * Passes the transport codes through unchanged; the fragment treats a null result as a stop
     * missing from the database.
     */
    public Stop findStop(String stopCode, int... transportCodes) {
        return stopsDao.findStop(stopCode, transportCodes);
    }

    public void fetchTimeList(int transportCode, String stopCode, RequestMode mode, final TimeListCallback callback) {
        // Prefers the stored device id and falls back to the Android id when it is null or empty.
        // The chosen value goes with every times request.
        String deviceId = identityStore.getDeviceId();
        if (deviceId == null || deviceId.isEmpty()) {
            deviceId = identityStore.getAndroidId();
        }

        api.fetchTimes(transportCode, stopCode, deviceId, mode, new Callback<TimeList>() {
            @Override
            public void onResponse(Call<TimeList> call, Response<TimeList> response) {
                if (callback != null) {
                    if (response.isSuccessful()) {
                        callback.onSuccess(response.body());
                    } else {
                        callback.onHttpError(response.code());
                    }
                }
            }

            @Override
            public void onFailure(Call<TimeList> call, Throwable t) {
                if (callback != null) {
                    callback.onNetworkError(t);
                }
            }
        });
    }

    /**
     * Uses the same callback mapping as fetchTimeList, but sends no device id or request mode.
     */
    public void fetchTimeSchedules(int transportCode, String stopCode, final TimeScheduleCallback callback) {
        api.fetchSchedules(transportCode, stopCode, new Callback<TimeScheduleList>() {
            @Override
            public void onResponse(Call<TimeScheduleList> call, Response<TimeScheduleList> response) {
                if (callback != null) {
                    if (response.isSuccessful()) {
                        callback.onSuccess(response.body());
                    } else {
                        callback.onHttpError(response.code());
                    }
                }
            }

            @Override
            public void onFailure(Call<TimeScheduleList> call, Throwable t) {
                if (callback != null) {
                    callback.onNetworkError(t);
                }
            }
        });
    }

}
