/*
 * Closed set of ad-load outcomes: a loaded ad, a no-fill message, or an error tagged with its
 * request id.
 */
package com.garsavan.ads.adapter

import com.garsavan.ads.GarsavanAd

sealed class LoadEvent {

    data class Success(
        val garsavanAd: GarsavanAd,
    ) : LoadEvent()

    data class NoFill(val error: String) : LoadEvent()

    data class Error(
        val requestId: String,
        val error: String,
    ) : LoadEvent()

}
