/*
 * Immutable game category record; categoryNameId defaults to 0, which is never a valid Android
 * resource id.
 */
package com.quamelio.peak.app.domain.gamecategory.model

import androidx.annotation.StringRes

data class GameCategory(
    val id: String,
    @StringRes val categoryNameId: Int = 0,
    val showInBrainMap: Boolean = false,
    val showXmasDecorations: Boolean = false,
    val colorName: ColorName = ColorName.DEFAULT
)
