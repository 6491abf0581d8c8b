/*
 * Extends GarsavanAd with a writable requestId and provides a placeholder instance that has empty
 * strings, nulls, and -1 for revenue and latency.
 */
package com.garsavan.ads

interface GarsavanAdInternal: GarsavanAd {
    var requestId: String

    companion object {
         fun createEmptyGarsavanAd(): GarsavanAdInternal {
             return object : GarsavanAdInternal {
                 /**
                  * This is the placeholder's only var, so callers can fill it in after creation.
                  */
                 override var requestId: String = ""
                 override val adUnitId: String = ""
                 override val revenue: Double = -1.0
                 override val networkName: String? = null
                 override val placementTag: String? = null
                 override val adFormat: String = ""
                 override val creativeId: String? = null
                 override val latency: Long = -1
             }
         }
     }
}
