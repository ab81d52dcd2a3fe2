/*
 * Holds the base shared by both repositories. It creates a 100 MiB disk cache in
 * "service-maps-cache" under the app cache directory, and it fetches the service-map list through
 * LondonApiClient, turning Retrofit's callback into the three outcomes of ServiceMapsCallback. The
 * constructor's context is not stored. The companion holds the cache lifetime that the subclasses'
 * interceptors write into Cache-Control.
 */
package com.calrofen.interurbanos.presentation.servicemap

import android.content.Context
import com.calrofen.interurbanos.core.api.LondonApiClient
import com.calrofen.interurbanos.data.model.ServiceMapsData
import okhttp3.Cache
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File

abstract class ServiceMapRepository(context: Context, private val networkClient: LondonApiClient) {

    fun createCache(context: Context): Cache {
        // The size works out to 100 × 1024 × 1024 = 104,857,600 bytes.
        return Cache(File(context.cacheDir, "service-maps-cache"), 100 * 1024 * 1024.toLong())
    }

    fun fetchServiceMaps(callback: ServiceMapsCallback?) {
        networkClient.fetchServiceMaps(ServiceMapsCallbackAdapter(callback))
    }

    interface ServiceMapsCallback {

        fun onError(t: Throwable)

        fun onResponseCode(responseCode: Int)

        fun onSuccess(services: List<ServiceMapsData>)
    }

    class ServiceMapsCallbackAdapter(private val callback: ServiceMapsCallback?) : Callback<ArrayList<ServiceMapsData>> {

        override fun onResponse(call: Call<ArrayList<ServiceMapsData>>, response: Response<ArrayList<ServiceMapsData>>) {
            // A null callback discards the outcome silently.
            if (callback != null) {
                // A successful status with a null body goes to onResponseCode rather than
                // onSuccess; for example, a 204 with no body calls onResponseCode(204).
                if (response.isSuccessful && response.body() != null) {
                    callback.onSuccess(response.body()!!)
                } else {
                    callback.onResponseCode(response.code())
                }
            }
        }

        override fun onFailure(call: Call<ArrayList<ServiceMapsData>>, t: Throwable) {
            // Transport failures such as IOException arrive here instead of as a status code.
            callback?.onError(t)
        }
    }

    companion object {

        /**
         * This value is given in days; the interceptors pass it with TimeUnit.DAYS.
         */
        private val MAX_AGE_DAYS = 30

        fun getMaxAgeDays(): Int {
            return MAX_AGE_DAYS
        }
    }
}
