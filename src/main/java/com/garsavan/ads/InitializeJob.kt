/*
 * Runs SDK initialization: records an attempt, fetches the config, and on failure tracks the error
 * and posts onFailed to the handler. On success it publishes HOLDOUT or NORMAL as the
 * initialization state, configures fullscreen ad units only for NORMAL, posts onInitialized with
 * whether it is NORMAL, then logs setup details with a masked API key.
 */
package com.garsavan.ads

import android.os.Handler
import com.garsavan.GarsavanInitCallback
import com.garsavan.ads.initialization.InitializationType
import com.garsavan.ads.util.GarsavanLogger

/**
 * Executes the SDK initialization coroutine job.
 * Handles initialization, checks for holdout, and sets up ad units.
 */
internal suspend fun initializeJob(
    handler: Handler,
    callback: GarsavanInitCallback,
    apiKey: String,
    appId: String,
    baseEndpoint: String,
) {
    GarsavanAds.eventsRepository.trackSdkInitializeAttempt()
    val configResult = GarsavanAds.configRepository.initializeGarsavan()

    // Failure returns early, leaving the initialization state and ad units untouched.
    configResult.exceptionOrNull()?.let { exc ->
        val msg = exc.message ?: "Unknown error"
        GarsavanLogger.warn("GarsavanAds", "Failed to initialize Garsavan ads: $msg", exc)
        GarsavanAds.eventsRepository.trackSdkInitializeFailed(msg)
        handler.post { callback.onFailed(msg) }
        return
    }

    val sdkInit = configResult.getOrThrow()
    val initType =
        if (sdkInit.inHoldout) InitializationType.HOLDOUT else InitializationType.NORMAL

    GarsavanAds._initializationState.value = initType
    if (initType == InitializationType.NORMAL) {
        GarsavanAds.fullscreenAdapter.configureAdUnits(sdkInit.adUnits)
    }
    handler.post { callback.onInitialized(initType == InitializationType.NORMAL) }
    // The key keeps four characters at each end: a 12-character key prints 4, then 4 asterisks,
    // then 4.
    GarsavanLogger.info(
        "GarsavanAds",
        "SDK initialized successfully with:\n  - API Key: ${apiKey.take(4)}${"*".repeat((apiKey.length - 8).coerceAtLeast(0))}${apiKey.takeLast(4)}" +
            "\n  - App ID: $appId" +
            "\n  - Base Endpoint: $baseEndpoint" +
            "\n  - Initialization type: $initType"
    )
}
