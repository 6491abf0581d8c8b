/*
 * Caches one flow id per placement and day: getFlowId returns the id stored under the placement
 * and today's day id, or builds and stores a new one, and disposeFlowId removes it so the next
 * call starts a fresh flow.
 */
package com.quamelio.peak.app.domain.analytics.generator

import com.quamelio.peak.common.util.time.TimeUtils
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Generates flow ids to be used on analytics events.
 */
@Singleton
class AnalyticsFlowIdGenerator @Inject constructor() {

    private val flowIds: HashMap<FlowIdKey, FlowId> = hashMapOf()

    fun getFlowId(placement: FlowId.Placement): FlowId {
        return flowIds[FlowIdKey(placement, TimeUtils.getTodayId())] ?: createNewFlowId(placement)
    }

    fun disposeFlowId(placement: FlowId.Placement) {
        flowIds.remove(FlowIdKey(placement, TimeUtils.getTodayId()))
    }

    private fun createNewFlowId(placement: FlowId.Placement): FlowId {
        val uuid = UUID.randomUUID()
        // Placement name, current millis and a random UUID, joined by hyphens.
        val newFlowId = FlowId("${placement.name}-${TimeUtils.currentTimeMillis()}-$uuid")
        flowIds[FlowIdKey(placement, TimeUtils.getTodayId())] = newFlowId
        return newFlowId
    }

    private data class FlowIdKey(val placement: FlowId.Placement, val dayId: Int)
}
