/*
 * Caches responses the same way the other repository does, and also reports download progress. The
 * network interceptor rewrites Cache-Control and wraps each body in ProgressResponseBody, whose
 * source counts bytes on every read and reports the total to a ByteProgressListener. The listener
 * built in init turns that total into a percentage and posts it through a Handler to
 * percentListener. Picasso reaches all of this through createPicassoDownloader.
 */
package com.calrofen.interurbanos.presentation.servicemap

import android.content.Context
import android.os.Handler
import com.calrofen.interurbanos.core.api.LondonApiClient
import com.squareup.picasso.Downloader
import com.squareup.picasso.OkHttp3Downloader
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Okio
import okio.Source
import java.io.IOException
import java.util.concurrent.TimeUnit

class ProgressServiceMapRepository(context: Context, networkClient: LondonApiClient, val percentListener: PercentProgressListener) : ServiceMapRepository(context, networkClient) {
    private val httpClient: OkHttpClient
    /**
     * Handler() binds to the Looper of the constructing thread, so the repository must be built on
     * a thread that has one or the constructor throws; percent callbacks then run on that thread.
     */
    private val mainHandler: Handler

    interface PercentProgressListener {
        fun onPercentChanged(percent: Int)
    }

    interface ByteProgressListener {
        fun onBytesRead(bytesRead: Long, contentLength: Long, done: Boolean)
    }

    internal inner class ProgressInterceptor(private val listener: ByteProgressListener) : Interceptor {

        override fun intercept(chain: Interceptor.Chain): Response {
            val originalResponse = chain.proceed(chain.request())

            // re-write response header to override server value
            val cacheControl = CacheControl.Builder().run {
                maxAge(ServiceMapRepository.getMaxAgeDays(), TimeUnit.DAYS)
                build()
            }
            // Network interceptors only see responses fetched over the network, so a cache hit
            // produces no progress callbacks.
            return originalResponse.newBuilder().header("Cache-Control", cacheControl.toString()).body(ProgressResponseBody(originalResponse.body()!!, listener))
                    .build()
        }
    }

    internal class ProgressResponseBody constructor(private val responseBody: ResponseBody, val progressListener: ByteProgressListener) : ResponseBody() {
        /**
         * Created on the first source() call and reused, so every read goes through one counting
         * wrapper and totalRead is never reset.
         */
        private var bufferedSource: BufferedSource? = null

        override fun contentType(): MediaType? {
            return responseBody.contentType()
        }

        override fun contentLength(): Long {
            return responseBody.contentLength()
        }

        override fun source(): BufferedSource {
            if (bufferedSource == null) {
                bufferedSource = Okio.buffer(responseBody.source().wrapSource())
            }
            return bufferedSource!!
        }

        private fun Source.wrapSource(): Source {
            return object : ForwardingSource(this@wrapSource) {
                private var totalRead = 0L

                @Throws(IOException::class)
                override fun read(sink: Buffer, byteCount: Long): Long {
                    // At end of stream super.read returns -1; that call adds nothing and is
                    // reported with done true.
                    val bytesRead = super.read(sink, byteCount)
                    // For example, reads of 8192 and then 1808 bytes on a 10000-byte body report
                    // 8192, then 10000, then 10000 with done set.
                    totalRead += if (bytesRead != -1L) bytesRead else 0
                    // contentLength() is -1 when the length is unknown; that value is passed on as
                    // is.
                    progressListener.onBytesRead(totalRead, responseBody.contentLength(), bytesRead == -1L)
                    return bytesRead
                }
            }
        }
    }

    init {
        mainHandler = Handler()
        val progressBytes = object : ByteProgressListener {
            private var first = true
            override fun onBytesRead(bytesRead: Long, contentLength: Long, done: Boolean) {
                // The final done call is ignored, so the last percentage comes from the last
                // non-empty read and no separate completion event is sent.
                if (!done) {
                    if (first) {
                        first = false
                    }
                    // With an unknown length (-1) no percentage can be computed, so nothing is
                    // posted.
                    if (contentLength != -1L) {
                        // Multiplying before dividing in Long keeps precision: 4096 of 10000 bytes
                        // gives 409600 / 10000 = 40, not 0.
                        val percentProgress = (100 * bytesRead / contentLength).toInt()
                        // Posted rather than called directly, so the callback runs on the
                        // Handler's thread instead of the one doing the read.
                        mainHandler.post { percentListener.onPercentChanged(percentProgress) }
                    }
                }
            }
        }

        val builder = OkHttpClient.Builder()
        // A network interceptor, so the rewritten max-age is the one the cache stores.
        builder.addNetworkInterceptor(ProgressInterceptor(progressBytes))
        builder.cache(createCache(context))
        httpClient = builder.build()
    }

    /**
     * Each call wraps the same client, so progress and caching apply to every downloader it
     * returns.
     */
    fun createPicassoDownloader(): Downloader {
        return OkHttp3Downloader(httpClient)
    }
}
