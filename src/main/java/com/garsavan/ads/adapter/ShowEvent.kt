/*
 * Closed set of events raised while an ad is shown; every case carries the shown ad, and being
 * sealed, a when over them needs no else branch.
 */
package com.garsavan.ads.adapter

import com.garsavan.ads.GarsavanAdInternal

sealed class ShowEvent {

    data class Success(
        val garsavanAd: GarsavanAdInternal,
    ) : ShowEvent()

    data class Revenue(
        val garsavanAd: GarsavanAdInternal,
    ) : ShowEvent()

    data class Reward(
        val garsavanAd: GarsavanAdInternal,
    ) : ShowEvent()

    data class Clicked(
        val garsavanAd: GarsavanAdInternal,
    ) : ShowEvent()

    /**
     * Only case that carries an error message alongside the ad.
     */
    data class Failed(
        val garsavanAd: GarsavanAdInternal,
        val error: String,
    ) : ShowEvent()

    data class Hidden(
        val garsavanAd: GarsavanAdInternal,
    ) : ShowEvent()

}
