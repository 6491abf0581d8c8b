/*
 * Request bodies for the config backend. The ad-units request nests one AppLovin ad request under
 * ads, while the ads-configuration request sends only the user and device info.
 */
package com.garsavan.ads.backend.model

data class ConfigRequest(
    val userId: String,
    val deviceInfo: DeviceInfo,
    val ads: Ads,
)

data class Ads(val applovinAd: ApplovinAd)

data class ApplovinAd(
    val adFormat: String,
    val countryCode: String?,
    val envType: String,
    val requestId: String,
)

data class AdsConfigurationRequest(
    val userId: String,
    val deviceInfo: DeviceInfo,
)

data class DeviceInfo(
    val appStoreType: AppStoreType,
    val timeZone: String,
    val locale: String,
    val version: String,
)

/**
 * The only store type that DeviceInfo can name.
 */
enum class AppStoreType {
    GooglePlayStore,
}
