/*
 * Adds AppLovin-specific operations to GarsavanAdInternal: a suspending load that reports success,
 * readiness, a load timeout, showing that emits ShowEvent values as a SharedFlow, and the latest
 * load and show error messages.
 */
package com.garsavan.ads.adapter.applovin

import android.app.Activity

import com.garsavan.ads.GarsavanAdInternal
import com.garsavan.ads.adapter.ShowEvent

import kotlinx.coroutines.flow.SharedFlow

import kotlin.time.Duration

internal interface ApplovinAd : GarsavanAdInternal {
    fun destroy()

    val isReady: Boolean

    val loadTimeout: Duration

    suspend fun loadAd(): Boolean

    fun showAd(activity: Activity): SharedFlow<ShowEvent>

    val loadErrorMsg: String?

    val showErrorMsg: String?
}
