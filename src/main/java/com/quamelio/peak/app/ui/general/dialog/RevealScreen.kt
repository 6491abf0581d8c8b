package com.quamelio.peak.app.ui.general.dialog

/** A screen part (such as a bottom banner) that animates in and out over the screen that holds it. */
interface RevealScreen {
    fun show()

    /** Hides it; with shouldRemove, it is also taken off its screen once hidden. */
    fun hide(shouldRemove: Boolean = false)
}
