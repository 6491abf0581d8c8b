package com.garsavan.ads

import android.os.Handler
import com.garsavan.ads.adapter.ShowEvent
import kotlinx.coroutines.flow.Flow

/**
 * Hands the flow, handler and callback unchanged to GarsavanAds.handleShowEvents.
 */
internal suspend fun forwardShowEvents(
    showFlow: Flow<ShowEvent>,
    handler: Handler,
    callback: GarsavanAdsShowCallback,
    adFormatType: GarsavanAdFormatType
) {
    GarsavanAds.handleShowEvents(showFlow, handler, callback, adFormatType)
}
