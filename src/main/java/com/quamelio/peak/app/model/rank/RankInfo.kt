/*
 * Describes a rank with a fixed icon and title, plus a subtitle and a background drawable that
 * callers may set later; backgroundResId stays 0 until assigned.
 */
package com.quamelio.peak.app.model.rank

import androidx.annotation.DrawableRes

class RankInfo {
    @DrawableRes
    val iconResId: Int
    val title: String
    var subtitle: String? = null

    @DrawableRes
    var backgroundResId = 0

    constructor(@DrawableRes iconResId: Int, title: String) {
        this.iconResId = iconResId
        this.title = title
    }
}
