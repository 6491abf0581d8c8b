/*
 * Loads a rewarded ad via GarsavanAds' loader with the service locator's context.
 */
package com.garsavan.ads

import com.garsavan.ads.adapter.LoadEvent
import com.garsavan.ads.service_locator.SdkServiceLocator

internal suspend fun loadRewardedEvent(adFormatType: GarsavanAdFormatType): LoadEvent =
    GarsavanAds.rewardedAdLoader.load(SdkServiceLocator.context, adFormatType)
