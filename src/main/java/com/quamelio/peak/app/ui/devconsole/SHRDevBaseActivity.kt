/*
 * Whenever a layout is set, hands the dev_toolbar view and the root content view to the inherited
 * setupWindowInsets.
 */
package com.quamelio.peak.app.ui.devconsole

import com.quamelio.peak.app.R
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity

/**
 * Base activity for developer console activities.
 */
abstract class SHRDevBaseActivity : SHRBaseActivity() {

    override fun onContentChanged() {
        super.onContentChanged()
        setupWindowInsets(findViewById(R.id.dev_toolbar), findViewById(android.R.id.content))
    }
}
