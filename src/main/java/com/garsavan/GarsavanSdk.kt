package com.garsavan

import android.content.Context
import com.garsavan.ads.GarsavanAds

/** Initialises the SDK's parts; the ads are then served through [GarsavanAds]. */
object GarsavanSdk {

    @JvmStatic
    fun initialize(config: GarsavanInitConfig, context: Context, callback: GarsavanInitCallback) {
        GarsavanAds.initialize(context, config.apiKey, config.appId, config.userId, callback)
    }
}
