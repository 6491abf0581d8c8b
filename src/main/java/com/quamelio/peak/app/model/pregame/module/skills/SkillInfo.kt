/*
 * Holds a skill's name string resource and icon resource as immutable ints, set once by the
 * constructor.
 */
package com.quamelio.peak.app.model.pregame.module.skills

import androidx.annotation.DimenRes
import androidx.annotation.StringRes

class SkillInfo {
    @DimenRes
    val iconResId: Int

    @StringRes
    val name: Int

    constructor(@StringRes name: Int, @DimenRes iconResId: Int) {
        this.name = name
        this.iconResId = iconResId
    }
}
