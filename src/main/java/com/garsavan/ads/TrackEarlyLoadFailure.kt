package com.garsavan.ads

/**
 * Tracks early load failures (config/init errors) for sequential analytics.
 */
private suspend fun trackEarlyLoadFailure(
    adFormatType: GarsavanAdFormatType,
    initErrorMsg: String,
) = GarsavanAds.eventsRepository.trackSequentialCall(
    auctionHash = "",
    serverReqTimeMs = null,
    adFormatType = adFormatType.name,
    bidFloor = null,
    auctionId = "",
    success = false,
    errorMsg = initErrorMsg,
    serverResTimeMs = null,
    adRevenue = null,
    hadBid = false,
    bidderName = null,
    adPlacement = adFormatType.name
)
