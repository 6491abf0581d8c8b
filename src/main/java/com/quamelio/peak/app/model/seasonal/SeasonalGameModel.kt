/*
 * Pairs a seasonal game's home background drawable with its theme color resource.
 */
package com.quamelio.peak.app.model.seasonal

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

data class SeasonalGameModel(
    @DrawableRes
    val homeBackgroundImage: Int,
    @ColorRes
    val themeColor: Int
)
