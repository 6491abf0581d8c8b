/*
 * Models the placeholder, error and fallback images as sealed variants, each given as a Drawable
 * or a resource ID, which defaults to -1.
 */
package com.quamelio.peak.ui.components.util.image.base.data

import android.graphics.drawable.Drawable

sealed class Resource {
    data class Placeholder(
        val drawable: Drawable? = null,
        val resourceId: Int = -1,
    ) : Resource()

    data class Error(
        val drawable: Drawable? = null,
        val resourceId: Int = -1,
    ) : Resource()

    data class Fallback(
        val drawable: Drawable? = null,
        val resourceId: Int = -1,
    ) : Resource()
}
