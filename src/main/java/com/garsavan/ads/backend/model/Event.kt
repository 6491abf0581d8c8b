package com.garsavan.ads.backend.model

/** One analytics event of the SDK, as the events backend ingests it. */
data class Event(
    val eventId: String,
    val eventName: String,
    val userId: String,
    val timestamp: Long,
    val properties: Map<String, Any?>,
)

data class EventsRequest(
    val events: List<Event>,
)
