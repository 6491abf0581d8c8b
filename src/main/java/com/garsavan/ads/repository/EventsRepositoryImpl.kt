/*
 * Implements the analytics calls by turning each into one named event with a flat property map and
 * handing it to the events client. Every public method goes through track. It stamps a new event
 * id, the user id given at construction and the current time. The click and hide calls share
 * trackAdAction, so their events carry the same seven properties. The Result from the client is
 * returned unchanged.
 */
package com.garsavan.ads.repository

import com.garsavan.ads.backend.EventsApiClient
import com.garsavan.ads.backend.model.Event
import com.garsavan.ads.service.RequestIdGenerator
import com.garsavan.ads.service.TimeProvider

/** Turns each tracked call into an [Event] of the user and queues it on the events client. */
internal class EventsRepositoryImpl(
    private val eventsApiClient: EventsApiClient,
    private val requestIdGenerator: RequestIdGenerator,
    private val timeProvider: TimeProvider,
    private val userId: String,
) : EventsRepository {

    /**
     * The event id comes from a fresh requestIdGenerator call, separate from any ad request id
     * kept in the properties. Pairs keep their given order, and null values stay as keys with
     * null, e.g. a null adPlacement still sends ad_placement.
     */
    private suspend fun track(eventName: String, vararg properties: Pair<String, Any?>): Result<Boolean> =
        eventsApiClient.queueEvent(
            Event(
                eventId = requestIdGenerator(),
                eventName = eventName,
                userId = userId,
                timestamp = timeProvider.currentTimeMillis(),
                properties = mapOf(*properties),
            )
        )

    /**
     * No properties, so this event's map is empty.
     */
    override suspend fun trackSdkInitializeAttempt() = track("sdk_initialize_attempt")

    override suspend fun trackSdkInitializeFailed(errorMessage: String) =
        track("sdk_initialize_failed", "error_message" to errorMessage)

    /**
     * One event per load attempt, whether it succeeded or not. All twelve arguments become
     * properties, e.g. a failed load sends success false with its error_msg, and revenue is null
     * when none was given.
     */
    override suspend fun trackSequentialCall(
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
    ) = track(
        "sequential_call",
        "request_id" to requestId,
        "ad_placement" to adPlacement,
        "ad_format_type" to adFormatType,
        "network_name" to networkName,
        "ad_unit_id" to adUnitId,
        "success" to success,
        "error_msg" to errorMsg,
        "revenue" to revenue,
        "creative_id" to creativeId,
        "is_external" to isExternal,
        "latency_ms" to latencyMs,
        "ad_network_format_name" to adNetworkFormatName,
    )

    /**
     * isExternal takes the interface's default of false when a caller omits it.
     */
    override suspend fun trackAdRevenue(
        requestId: String,
        placementTag: String?,
        adUnitId: String,
        adSource: String,
        adNetwork: String,
        revenue: Double,
        creativeId: String?,
        testMode: Boolean,
        adFormat: String,
        isExternal: Boolean,
    ) = track(
        "ad_revenue",
        "request_id" to requestId,
        "placement_tag" to placementTag,
        "ad_unit_id" to adUnitId,
        "ad_source" to adSource,
        "ad_network" to adNetwork,
        "revenue" to revenue,
        "creative_id" to creativeId,
        "test_mode" to testMode,
        "ad_format" to adFormat,
        "is_external" to isExternal,
    )

    /**
     * Unlike the other ad events, this one carries error_message and no placement_tag.
     */
    override suspend fun trackAdShowFailed(
        requestId: String,
        adSource: String,
        adNetwork: String,
        creativeId: String?,
        testMode: Boolean,
        errorMessage: String,
        adUnitId: String,
    ) = track(
        "ad_show_failed",
        "request_id" to requestId,
        "ad_source" to adSource,
        "ad_network" to adNetwork,
        "creative_id" to creativeId,
        "test_mode" to testMode,
        "error_message" to errorMessage,
        "ad_unit_id" to adUnitId,
    )

    /**
     * Same shape as trackAdHidden; only the event name differs.
     */
    override suspend fun trackAdClicked(
        requestId: String,
        placementTag: String?,
        adUnitId: String,
        adSource: String,
        adNetwork: String,
        creativeId: String?,
        testMode: Boolean,
    ) = trackAdAction("ad_clicked", requestId, placementTag, adUnitId, adSource, adNetwork, creativeId, testMode)

    override suspend fun trackAdHidden(
        requestId: String,
        placementTag: String?,
        adUnitId: String,
        adSource: String,
        adNetwork: String,
        creativeId: String?,
        testMode: Boolean,
    ) = trackAdAction("ad_hidden", requestId, placementTag, adUnitId, adSource, adNetwork, creativeId, testMode)

    /**
     * Shared body of the click and hide events: the event name plus seven properties in a fixed
     * order.
     */
    private suspend fun trackAdAction(
        eventName: String,
        requestId: String,
        placementTag: String?,
        adUnitId: String,
        adSource: String,
        adNetwork: String,
        creativeId: String?,
        testMode: Boolean,
    ) = track(
        eventName,
        "request_id" to requestId,
        "placement_tag" to placementTag,
        "ad_unit_id" to adUnitId,
        "ad_source" to adSource,
        "ad_network" to adNetwork,
        "creative_id" to creativeId,
        "test_mode" to testMode,
    )
}
