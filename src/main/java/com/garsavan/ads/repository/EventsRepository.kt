/*
 * Declares the SDK's analytics calls: initialisation attempt and failure, each ad-unit load
 * attempt, and the revenue, show failure, click and hide of an ad. All of them suspend and return
 * a Result<Boolean>, so failures reach callers as values.
 */
package com.garsavan.ads.repository

/** The SDK's analytics: each call becomes one event, queued for the events backend. */
internal interface EventsRepository {

    suspend fun trackSdkInitializeAttempt(): Result<Boolean>

    suspend fun trackSdkInitializeFailed(errorMessage: String): Result<Boolean>

    /** One load attempt of an ad unit and how it ended. */
    suspend fun trackSequentialCall(
        requestId: String,
        adPlacement: String?,
        adFormatType: String,
        networkName: String?,
        adUnitId: String,
        success: Boolean,
        errorMsg: String?,
        revenue: Double?,
        creativeId: String?,
        isExternal: Boolean,
        latencyMs: Long?,
        adNetworkFormatName: String,
    ): Result<Boolean>

    /**
     * isExternal defaults to false here, and that default holds for every implementation.
     */
    suspend fun trackAdRevenue(
        requestId: String,
        placementTag: String?,
        adUnitId: String,
        adSource: String,
        adNetwork: String,
        revenue: Double,
        creativeId: String?,
        testMode: Boolean,
        adFormat: String,
        isExternal: Boolean = false,
    ): Result<Boolean>

    /**
     * Has no placement tag, and the error message is required.
     */
    suspend fun trackAdShowFailed(
        requestId: String,
        adSource: String,
        adNetwork: String,
        creativeId: String?,
        testMode: Boolean,
        errorMessage: String,
        adUnitId: String,
    ): Result<Boolean>

    /**
     * Click and hide take the same seven arguments.
     */
    suspend fun trackAdClicked(
        requestId: String,
        placementTag: String?,
        adUnitId: String,
        adSource: String,
        adNetwork: String,
        creativeId: String?,
        testMode: Boolean,
    ): Result<Boolean>

    suspend fun trackAdHidden(
        requestId: String,
        placementTag: String?,
        adUnitId: String,
        adSource: String,
        adNetwork: String,
        creativeId: String?,
        testMode: Boolean,
    ): Result<Boolean>
}
