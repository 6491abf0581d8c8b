/*
 * Banner ad contract adding a suspending Boolean load, teardown, load and show error messages, and
 * a load timeout.
 */
package com.garsavan.ads.adapter.applovin.banner

import com.garsavan.ads.GarsavanAdInternal
import kotlin.time.Duration

internal interface BannerAd: GarsavanAdInternal {
    suspend fun loadAd(): Boolean
    fun destroy()
    fun getLoadErrorMsg(): String
    fun getShowErrorMsg(): String
    fun getLoadTimeout(): Duration
}
