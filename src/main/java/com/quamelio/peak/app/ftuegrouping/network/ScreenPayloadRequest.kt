/*
 * Parameters for requesting a screen payload; both versions are optional and default to null.
 */
package com.quamelio.peak.app.ftuegrouping.network

data class ScreenPayloadRequest(
    val screenVariantName: String,
    val language: String,
    val version: Long? = null,
    val localizationVersion: Long? = null,
)
