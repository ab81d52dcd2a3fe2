/*
 * Builds one Retrofit proxy of the nested Service interface in the constructor and keeps it in a
 * final field that every call shares. Each ApiClient method maps its arguments onto one Service
 * method and enqueues the resulting Call with the caller's callback, so the request runs on
 * OkHttp's threads and the answer comes back through the main-thread executor. Responses are
 * decoded by Gson, with Date fields parsed by DATE_FORMAT. userCall is the only method that hands
 * back an unstarted Call; fetchUser is that same Call enqueued.
 */
package com.calrofen.interurbanos.core.api;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.calrofen.interurbanos.data.model.IncidentsResponse;
import com.calrofen.interurbanos.data.model.NewsList;
import com.calrofen.interurbanos.data.model.ReportCount;
import com.calrofen.interurbanos.data.model.SendReportResponse;
import com.calrofen.interurbanos.data.model.ServiceMapsData;
import com.calrofen.interurbanos.data.model.TimeList;
import com.calrofen.interurbanos.data.model.TimeScheduleList;
import com.calrofen.interurbanos.data.model.User;
import com.calrofen.interurbanos.data.network.pojo.RequestMode;
import com.calrofen.londontimes.R;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit client of the transport API at the base URL of the string resource api_base_url.
 */
public class LondonApiClient implements ApiClient {

    /**
     * Format of the Date fields of TimeSchedule, e.g. "2024-05-01T14:05:00+0100".
     */
    private static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZ";

    /**
     * Retrofit turns these annotated methods into HTTP requests. The paths have no leading slash,
     * so they resolve below the path of the base URL rather than from the host root.
     */
    interface Service {
        /**
         * The stop code fills {code} in the path. The other arguments become query parameters, and
         * Retrofit leaves out a query parameter whose value is null.
         */
        @GET("stops/{code}/times")
        Call<TimeList> times(@Path("code") String stopCode, @Query("transport") int transport,
                             @Query("deviceId") String deviceId, @Query("mode") String mode);

        @GET("stops/{code}/schedules")
        Call<TimeScheduleList> schedules(@Path("code") String stopCode, @Query("transport") int transport);

        @GET("stops/{code}/incidents")
        Call<IncidentsResponse> incidents(@Path("code") String stopCode, @Query("transport") int transport);

        @GET("stops/{code}/reports")
        Call<ReportCount> reportCount(@Path("code") String stopCode);

        /**
         * Form-encoded POST to the same path that reportCount reads with GET, so its fields go in
         * the request body, not the URL.
         */
        @FormUrlEncoded
        @POST("stops/{code}/reports")
        Call<SendReportResponse> sendReport(@Path("code") String stopCode, @Field("deviceId") String deviceId,
                                            @Field("provider") String provider, @Field("message") String message);

        @GET("news")
        Call<NewsList> news(@Query("page") int page);

        @GET("servicemaps")
        Call<ArrayList<ServiceMapsData>> serviceMaps();

        /**
         * Registers the device and push token; the User reply is what fetchUser and userCall
         * deliver.
         */
        @FormUrlEncoded
        @POST("users")
        Call<User> user(@Field("deviceId") String deviceId, @Field("token") String token,
                        @Field("platform") String platform);
    }

    private final Service service;

    /**
     * The context is only read here, for the base URL string and the main executor; it is not
     * kept.
     */
    public LondonApiClient(Context context) {
        // A connection that takes more than 5 seconds, or a read or write that stalls for more
        // than 10, fails the call, and the failure reaches the callback's onFailure.
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();
        Gson gson = new GsonBuilder().setDateFormat(DATE_FORMAT).create();
        // Retrofit.Builder rejects a malformed base URL from the resource with an
        // IllegalArgumentException, which would stop the application from starting.
        service = new Retrofit.Builder()
                .baseUrl(context.getString(R.string.api_base_url))
                .client(httpClient)
                // Retrofit posts to the main thread by itself only on Dalvik
                .callbackExecutor(ContextCompat.getMainExecutor(context))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
                .create(Service.class);
    }

    @Override
    public void fetchTimes(int transport, String stopCode, String deviceId, RequestMode mode, Callback<TimeList> callback) {
        // RequestMode is sent as its string form. With a null mode the "mode" parameter is left
        // out entirely rather than sent empty.
        service.times(stopCode, transport, deviceId, mode != null ? mode.getMode() : null).enqueue(callback);
    }

    @Override
    public void fetchSchedules(int transport, String stopCode, Callback<TimeScheduleList> callback) {
        // ApiClient takes the transport first and Service takes the stop code first, so each
        // method here swaps the order.
        service.schedules(stopCode, transport).enqueue(callback);
    }

    @Override
    public void getIncidents(int transport, String stopCode, Callback<IncidentsResponse> callback) {
        service.incidents(stopCode, transport).enqueue(callback);
    }

    @Override
    public void getReportCount(String stopCode, Callback<ReportCount> callback) {
        service.reportCount(stopCode).enqueue(callback);
    }

    @Override
    public void sendReport(String deviceId, String stopCode, String provider, String message, Callback<SendReportResponse> callback) {
        service.sendReport(stopCode, deviceId, provider, message).enqueue(callback);
    }

    @Override
    public void getNews(int page, Callback<NewsList> callback) {
        service.news(page).enqueue(callback);
    }

    @Override
    public void fetchServiceMaps(Callback<ArrayList<ServiceMapsData>> callback) {
        service.serviceMaps().enqueue(callback);
    }

    @Override
    public void fetchUser(String deviceId, String token, String platform, Callback<User> callback) {
        // Goes through userCall so that the asynchronous and the synchronous registration build
        // the same request.
        userCall(deviceId, token, platform).enqueue(callback);
    }

    @Override
    public Call<User> userCall(String deviceId, String token, String platform) {
        // A Retrofit Call can be executed or enqueued only once, so each registration needs a new
        // call from this method.
        return service.user(deviceId, token, platform);
    }
}
