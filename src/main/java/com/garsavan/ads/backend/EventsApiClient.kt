/*
 * Buffers events in memory by event id and posts them in batches to the ingest endpoint, backing
 * off after failures. queueEvent stores an event under queueMutex, then calls sendEvents when the
 * queue reaches the batch threshold with no failures pending, or when the last attempt is older
 * than the threshold plus a backoff. An app-pause callback flushes the whole queue. sendMutex
 * keeps sends from overlapping, and events leave the queue only after a successful response.
 */
package com.garsavan.ads.backend

import androidx.lifecycle.ProcessLifecycleOwner
import com.garsavan.ads.ApplicationLifecycleObserver
import com.garsavan.ads.backend.model.Event
import com.garsavan.ads.backend.model.EventsRequest
import com.garsavan.ads.coroutines.DispatcherProvider
import com.garsavan.ads.service.TimeProvider
import com.garsavan.ads.util.GarsavanLogger
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlin.math.pow

class EventsApiClient(
    private val apiKey: String,
    baseEndpoint: String,
    internal val timeProvider: TimeProvider
): BaseApiClient() {
    private val url = "$baseEndpoint/ingest/v1/events"
    internal var failCount = 0
    internal var lastDispatchAttemptTime = timeProvider.currentTimeMillis()
    /**
     * Backoff is failCount cubed in seconds, clamped to 100 ms to 60 s: zero failures gives 100
     * ms, two give 8000 ms, four give 64000 clamped to 60000. Being a getter, it reads
     * dispatchTimeThreshold at call time.
     */
    internal val failTimeOffset: Long get() {
        return ((failCount.toDouble().pow(3)).toLong() * 1_000L)
            .coerceIn(100L, dispatchTimeThreshold)
    }
    internal val dispatchTimeThreshold = 60_000L // 60 seconds
    internal val eventQueueSizeThreshold = 100
    private val eventQueueMaxSize = 1000
    private val scope = CoroutineScope(DispatcherProvider().main)
    private val appLifecycleObserver = ApplicationLifecycleObserver(scope, ProcessLifecycleOwner.get().lifecycle)
    private val sendMutex = Mutex()
    init {
        appLifecycleObserver.onPauseEvent = {
            scope.launch {
                GarsavanLogger.info(TAG, "App paused, flushing events")
                // Flushes the whole queue under sendMutex, so it waits for any send started by
                // queueEvent.
                sendMutex.withLock { sendEvents(true) }
            }
        }
    }
    /**
     * Access-ordered map: writing an existing id replaces that event and moves it to the end. Once
     * an insert brings the size to eventQueueMaxSize, the least recently accessed entry is
     * dropped.
     */
    internal val eventQueue = object : LinkedHashMap<String, Event>(eventQueueMaxSize, 0.75f, true) {
        override fun removeEldestEntry(eldest: Map.Entry<String, Event>?): Boolean {
            val shouldRemove = size >= eventQueueMaxSize
            if (shouldRemove) {
                GarsavanLogger.warn(TAG, "Event queue size reached: $size/${eventQueueMaxSize} - oldest event will be removed")
            }
            return shouldRemove
        }
    }
    internal val queueMutex = Mutex()

    suspend fun queueEvent(event: Event): Result<Boolean> = withContext(DispatcherProvider().io) {
        GarsavanLogger.debug(TAG, "Queuing event: $event")
        val queueSize = queueMutex.withLock {
            eventQueue[event.eventId] = event
            eventQueue.size
        }
        val tooBigOfAnEventQueue = queueSize >= eventQueueSizeThreshold
        // After a failure, a full queue alone no longer triggers a send; only the staleness check
        // below can.
        val shouldTryToDispatch = tooBigOfAnEventQueue && failCount == 0
        // With failCount 2, a send needs more than 60000 + 8000 = 68000 ms since the last attempt.
        val stalePayloads = (timeProvider.currentTimeMillis() - lastDispatchAttemptTime) > (dispatchTimeThreshold + failTimeOffset)
        if (shouldTryToDispatch || stalePayloads) sendMutex.withLock { sendEvents() }
        Result.success(true)
    }

    private suspend fun sendEvents(
        fullFlush: Boolean = false
    ): Result<Boolean> = withContext(DispatcherProvider().io) {
        var pendingEvents: List<Event> = queueMutex.withLock {
            // A partial send takes up to eventQueueSizeThreshold events from the head of the map,
            // eldest first. The list is taken under the lock, so later queueing does not change
            // this batch.
            eventQueue.values.take(if (fullFlush) eventQueue.values.size else eventQueueSizeThreshold)
        }
        if (pendingEvents.isEmpty()) {
            GarsavanLogger.debug(TAG, "No events to send.")
            // An empty queue counts as a successful attempt, clearing backoff.
            lastDispatchAttemptTime = timeProvider.currentTimeMillis()
            failCount = 0
            return@withContext Result.success(true)
        }
        // Set before the request, so a failed post also restarts the staleness window.
        lastDispatchAttemptTime = timeProvider.currentTimeMillis()
        val request = EventsRequest(events = pendingEvents)
        try {
            val response = client.post(url) {
                contentType(contentType)
                header("X-API-KEY", apiKey)
                setBody(request)
            }
            if(!response.status.isSuccess()) {
                // Events stay queued for the next attempt, which the higher failCount pushes
                // further out.
                failCount++
                GarsavanLogger.info(TAG, "Failed to send events: ${response.status}")
                return@withContext Result.failure(Exception("Failed to send events: ${response.status}"))
            } else {
                // Log queue size before removal
                val queueSizeBefore = queueMutex.withLock { eventQueue.size }
                GarsavanLogger.info(TAG, "Events sent successfully. Queue size before removal: $queueSizeBefore. Removing ${pendingEvents.size} events.")
                failCount = 0
                lastDispatchAttemptTime = timeProvider.currentTimeMillis()
                queueMutex.withLock {
                    // Removes by id only the events in this batch; events queued during the post
                    // remain.
                    pendingEvents.forEach { eventQueue.remove(it.eventId) }
                }
                val queueSizeAfter = queueMutex.withLock { eventQueue.size }
                GarsavanLogger.info(TAG, "Events removed. New queue size: $queueSizeAfter")
            }
            Result.success(true)
        } catch (e: Exception) {
            // Exceptions count toward backoff the same way as error statuses.
            failCount++
            handleApiException(e, TAG)
            Result.failure(Exception("Failed to send events due to exception: ${e.message}", e))
        }
    }

    companion object {
        private const val TAG = "EventsApiClient"
    }
}
