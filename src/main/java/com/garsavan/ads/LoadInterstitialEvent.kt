/*
 * Loads an interstitial via GarsavanAds' loader with the service locator's context, returning its
 * LoadEvent.
 */
package com.garsavan.ads

import com.garsavan.ads.adapter.LoadEvent
import com.garsavan.ads.service_locator.SdkServiceLocator

internal suspend fun loadInterstitialEvent(adFormatType: GarsavanAdFormatType): LoadEvent =
    GarsavanAds.interstitialAdLoader.load(SdkServiceLocator.context, adFormatType)
