package com.quamelio.peak.app.ui.general.activity.dev

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import com.quamelio.peak.app.R
import com.quamelio.peak.app.flowcontroller.devconsole.DevMode

/**
 * Sets up the dev mode auto complete button for this view.
 *
 * @param onAutoCompleteButtonClicked The custom behavior to be triggered on click
 */
fun View.setupDevAutoCompleteLayout(onAutoCompleteButtonClicked: () -> Unit) {
    val context = this.context
    // Dev mode is read once per call, so a later change to it takes effect only when this is
    // called again.
    val isDevModeEnabled = DevMode.isEnabled(context)

    val layout = findViewById<FrameLayout>(R.id.dev_autocomplete_framelayout)
    val button = findViewById<ImageButton>(R.id.dev_autocomplete_imagebutton)

    // Layouts without both views are left untouched, so this can be called on any view.
    if (layout != null && button != null) {
        if (isDevModeEnabled) {
            layout.visibility = View.VISIBLE
            button.setOnClickListener {
                onAutoCompleteButtonClicked.invoke()
            }
        } else {
            layout.visibility = View.GONE
        }
    }
}
