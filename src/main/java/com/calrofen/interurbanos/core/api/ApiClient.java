package com.calrofen.interurbanos.core.api;

import com.calrofen.interurbanos.data.model.IncidentsResponse;
import com.calrofen.interurbanos.data.model.NewsList;
import com.calrofen.interurbanos.data.model.ReportCount;
import com.calrofen.interurbanos.data.model.SendReportResponse;
import com.calrofen.interurbanos.data.model.ServiceMapsData;
import com.calrofen.interurbanos.data.model.TimeList;
import com.calrofen.interurbanos.data.model.TimeScheduleList;
import com.calrofen.interurbanos.data.model.User;
import com.calrofen.interurbanos.data.network.pojo.RequestMode;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * The transport API. Callbacks arrive on the main thread; transport is a LineStyle id.
 */
public interface ApiClient {

    void fetchTimes(int transport, String stopCode, String deviceId, RequestMode mode, Callback<TimeList> callback);

    void fetchSchedules(int transport, String stopCode, Callback<TimeScheduleList> callback);

    void getIncidents(int transport, String stopCode, Callback<IncidentsResponse> callback);

    void getReportCount(String stopCode, Callback<ReportCount> callback);

    void sendReport(String deviceId, String stopCode, String provider, String message, Callback<SendReportResponse> callback);

    /**
     * Pages start at 1 and hold 10 items each.
     */
    void getNews(int page, Callback<NewsList> callback);

    void fetchServiceMaps(Callback<ArrayList<ServiceMapsData>> callback);

    void fetchUser(String deviceId, String token, String platform, Callback<User> callback);

    /**
     * The same registration as fetchUser, left to the caller to execute (UserSyncTask runs it
     * synchronously on its worker thread).
     */
    Call<User> userCall(String deviceId, String token, String platform);
}
