/*
 * Parses the upsell style and content JSON from remote config the first time each property is
 * read. It keeps each result for the object's lifetime, so later remote-config changes are not
 * picked up.
 */
package com.quamelio.peak.app.model.billing

import com.quamelio.peak.app.util.SHRFirebaseApp
import com.google.gson.Gson

object UpsellRefreshConfigProvider {

    private const val CONTENT_CONFIG_NAME = "android_upsell_content"
    private const val STYLE_CONFIG_NAME = "android_upsell_style"

    val styleConfig: UpsellStyleConfig by lazy {
        val json = SHRFirebaseApp.getInstance().remoteConfig.getString(STYLE_CONFIG_NAME)
        Gson().fromJson(json, UpsellStyleConfig::class.java)
    }

    val contentConfig: UpsellContentConfig by lazy {
        val json = SHRFirebaseApp.getInstance().remoteConfig.getString(CONTENT_CONFIG_NAME)
        Gson().fromJson(json, UpsellContentConfig::class.java)
    }
}
