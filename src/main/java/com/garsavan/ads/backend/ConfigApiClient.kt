/*
 * Posts JSON requests to two config endpoints under the given base and returns each decoded reply
 * as a Result. Both public calls go through one post helper. It adds the API key header, runs on
 * the io dispatcher and turns every failure into Result.failure rather than throwing.
 */
package com.garsavan.ads.backend

import com.garsavan.ads.backend.model.AdsConfigurationRequest
import com.garsavan.ads.backend.model.AdsConfigurationResponse
import com.garsavan.ads.backend.model.ConfigRequest
import com.garsavan.ads.backend.model.ConfigResponse
import com.garsavan.ads.coroutines.DispatcherProvider
import io.ktor.client.call.body
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import kotlinx.coroutines.withContext

/** Asks the config backend for the ad units of a format and for the ads configuration. */
internal class ConfigApiClient(
    private val apiKey: String,
    baseEndpoint: String,
) : BaseApiClient() {
    private val adUnitsUrl = "$baseEndpoint/config/v1/adunits"
    private val adsConfigurationUrl = "$baseEndpoint/config/v1/ads-configuration"

    suspend fun sendRequest(request: ConfigRequest): Result<ConfigResponse> = post(adUnitsUrl, request)

    suspend fun fetchAdsConfiguration(request: AdsConfigurationRequest): Result<AdsConfigurationResponse> =
        post(adsConfigurationUrl, request)

    /**
     * Inline and reified so that body<T>() knows the target type at each call site.
     */
    private suspend inline fun <reified T> post(url: String, request: Any): Result<T> =
        withContext(DispatcherProvider().io) {
            try {
                val response = client.post(url) {
                    contentType(contentType)
                    header("X-API-KEY", apiKey)
                    setBody(request)
                }
                // Any non-2xx status, e.g. a 404, becomes a failure naming the URL and status, and
                // the body is not read.
                if (response.status.isSuccess()) {
                    Result.success(response.body<T>())
                } else {
                    Result.failure(Exception("Request to $url failed: ${response.status}"))
                }
            } catch (e: Exception) {
                // Connection and parsing errors are logged as warnings and returned as the
                // failure.
                handleApiException(e, TAG)
                Result.failure(e)
            }
        }

    companion object {
        private const val TAG = "ConfigApiClient"
    }
}
