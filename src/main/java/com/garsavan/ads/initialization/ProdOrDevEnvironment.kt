/*
 * Maps an app id to a backend base URL. One fixed placeholder app id selects the dev URL and logs
 * a warning, and every other id gets the prod URL.
 */
package com.garsavan.ads.initialization

import com.garsavan.ads.util.GarsavanLogger

/**
 * Indicates an environment
 */
internal enum class ProdOrDevEnvironment(private val url: String) {
    PROD("https://api-gateway.prod-eu.acme.example"),
    DEV("https://api-gateway.dev.acme.example"),
    ;

    fun provide(appId: String): String {
        if (appId == "YOUR_DEV_APP_ID") {
            GarsavanLogger.warn(
                tag = TAG,
                msg = "Detected account $appId, using dev environment"
            )
            return DEV.url
        }
        return PROD.url
    }

    companion object {
        private const val TAG = "ProdOrDevEnvironment"
    }
}
