/*
 * Avatar id reported on tap, icon drawable, and selection flag.
 */
package com.quamelio.peak.app.ui.settings.profile.adapter

data class AvatarItem(
        val avatarId: Int,
        val iconId: Int,
        val selected: Boolean = false
)
