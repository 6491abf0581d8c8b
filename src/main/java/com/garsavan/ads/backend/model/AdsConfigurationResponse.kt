/*
 * Reply of the ads-configuration request: optional feature flags and per-format rules, each
 * nullable when absent.
 */
package com.garsavan.ads.backend.model

data class AdsConfigurationResponse(
    val adsConfiguration: AdsConfiguration? = null,
)

data class AdsConfiguration(
    val featureFlags: FeatureFlags? = null,
    val adFormats: AdFormats? = null,
)

data class FeatureFlags(
    val rewardedInterstitialFallbackEnabled: Boolean? = null,
)
