/*
 * Builds an OkHttp client with a disk cache and a network interceptor that replaces each
 * response's Cache-Control header with a max-age of getMaxAgeDays() days. The client is exposed as
 * a Picasso downloader, so images loaded through it are cached for that period whatever the server
 * sends.
 */
package com.calrofen.interurbanos.presentation.servicemap

import android.content.Context
import com.calrofen.interurbanos.core.api.LondonApiClient
import com.squareup.picasso.Downloader
import com.squareup.picasso.OkHttp3Downloader
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import java.io.IOException
import java.util.concurrent.TimeUnit

class CachedServiceMapRepository(context: Context, networkClient: LondonApiClient) : ServiceMapRepository(context, networkClient) {
    private val httpClient: OkHttpClient

    init {
        // The interceptor is added as a network interceptor, so the rewritten header is the one
        // the cache stores.
        val builder = OkHttpClient.Builder()
        builder.addNetworkInterceptor(CacheControlInterceptor)
        builder.cache(createCache(context))
        httpClient = builder.build()
    }

    /**
     * Each call wraps the same client, so all downloaders share one cache.
     */
    fun createPicassoDownloader(): Downloader {
        return OkHttp3Downloader(httpClient)
    }

    internal object CacheControlInterceptor : Interceptor {

        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            // The request passes through unchanged; only the response header is altered.
            val originalResponse = chain.proceed(chain.request())

            // re-write response header to override server value
            val cacheControl = CacheControl.Builder().run {
                // With MAX_AGE_DAYS at 30 this yields "max-age=2592000" (30 × 86400 seconds).
                maxAge(ServiceMapRepository.getMaxAgeDays(), TimeUnit.DAYS)
                build()
            }
            // header() replaces any existing Cache-Control value instead of adding a second one.
            return originalResponse.newBuilder()
                    .header("Cache-Control", cacheControl.toString()).build()
        }
    }
}
