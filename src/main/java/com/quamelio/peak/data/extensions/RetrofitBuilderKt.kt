/*
 * Configures a Retrofit builder's HTTP client with body-level logging through PeakLog and
 * two-minute connect, write and read timeouts. When a system property names a backend URL, it also
 * adds an interceptor that sends each request to that host. The logging interceptor is added
 * first, so it logs each request before the redirect rewrites its URL.
 */
@file:JvmName("RetrofitBuilderKt")

package com.quamelio.peak.data.extensions

import com.quamelio.peak.common.util.log.PeakLog
import java.util.concurrent.TimeUnit
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit

internal fun Retrofit.Builder.addLoggingInterceptor(): Retrofit.Builder =
    HttpLoggingInterceptor {
        PeakLog.debug(HTTP_LOGS_TAG, null, it)
    }.setLevel(HttpLoggingInterceptor.Level.BODY).let {
        // Sets a newly built OkHttpClient on the builder, which replaces any client set on it
        // earlier.
        client(
            OkHttpClient.Builder()
                .connectTimeout(2, TimeUnit.MINUTES)
                .writeTimeout(2, TimeUnit.MINUTES)
                .readTimeout(2, TimeUnit.MINUTES)
                .addInterceptor(it)
                .apply { backendOverride()?.let { addInterceptor(it) } }
                .build()
        )
    }

/**
 * When the system property [BACKEND_URL_PROPERTY] holds a URL (a local backend), every request is
 * sent there instead, its path kept and its original host in the X-Forwarded-Host header.
 */
private fun backendOverride(): Interceptor? =
    System.getProperty(BACKEND_URL_PROPERTY)?.toHttpUrlOrNull()?.let { backend ->
        Interceptor { chain ->
            val request = chain.request()
            // Only the scheme, host and port change, so the path and query stay the same. If the
            // property value does not parse as a URL, no interceptor is added.
            chain.proceed(
                request.newBuilder()
                    .header("X-Forwarded-Host", request.url.host)
                    .url(request.url.newBuilder().scheme(backend.scheme).host(backend.host).port(backend.port).build())
                    .build()
            )
        }
    }

const val HTTP_LOGS_TAG = "HTTP Logs"
/**
 * Read only while the client is being built, so it must be set before addLoggingInterceptor runs.
 */
const val BACKEND_URL_PROPERTY = "peak.backend.url"
