package com.quamelio.peak.data.extensions

import com.quamelio.peak.common.util.log.PeakLog
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit

/**
 * Logs full request and response bodies at debug level. Connect, write and read timeouts are all
 * two minutes.
 */
internal fun Retrofit.Builder.addLoggingInterceptor(): Retrofit.Builder =
    HttpLoggingInterceptor {
        PeakLog.debug(HTTP_LOGS_TAG, null, it)
    }.setLevel(HttpLoggingInterceptor.Level.BODY).let {
        client(
            OkHttpClient.Builder()
                .connectTimeout(2, TimeUnit.MINUTES)
                .writeTimeout(2, TimeUnit.MINUTES)
                .readTimeout(2, TimeUnit.MINUTES)
                .addInterceptor(it)
                .build()
        )
    }

const val HTTP_LOGS_TAG = "HTTP Logs"
