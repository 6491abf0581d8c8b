/*
 * Holds process-wide SDK dependencies in one singleton: the context, the repositories and adRules
 * must be assigned before first use, while the request ID generator and clock are created lazily.
 */
package com.garsavan.ads.service_locator

import android.content.Context
import com.applovin.sdk.AppLovinSdk
import com.garsavan.ads.repository.ConfigRepository
import com.garsavan.ads.repository.EventsRepository
import com.garsavan.ads.service.AdRules
import com.garsavan.ads.service.RequestIdGenerator
import com.garsavan.ads.service.SystemTimeProvider
import com.garsavan.ads.service.TimeProvider

object SdkServiceLocator {
    /**
     * Must be set before applovinSdk is read, or the lateinit access throws.
     */
    lateinit var context: Context
    val applovinSdk: AppLovinSdk
        get() {
            return AppLovinSdk.getInstance(context)
        }
    val requestIdGenerator: RequestIdGenerator by lazy { RequestIdGenerator() }
    internal lateinit var configRepository: ConfigRepository
    internal lateinit var eventsRepository: EventsRepository
    lateinit var adRules: AdRules

    val timeProvider: TimeProvider by lazy { SystemTimeProvider() }


}
