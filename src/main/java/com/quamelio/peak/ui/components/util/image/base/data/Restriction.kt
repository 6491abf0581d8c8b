/*
 * Sealed set of load restrictions, whose single variant is RetrieveFromCache.
 */
package com.quamelio.peak.ui.components.util.image.base.data

sealed class Restriction {
    object RetrieveFromCache : Restriction()
}
