/*
 * Records a failed ad show for the given format, folding the error text into one message.
 */
package com.garsavan.ads

internal suspend fun trackShowFailure(adFormatType: GarsavanAdFormatType, errorMsg: String) {
    // Only the format name and the built message carry data here; the other arguments are empty,
    // null or false.
    GarsavanAds.eventsRepository.trackAdShowFailed(
        "",
        adFormatType.name,
        "",
        null,
        false,
        "Show failed for ${adFormatType.name}, Error: $errorMsg",
        ""
    )
}
