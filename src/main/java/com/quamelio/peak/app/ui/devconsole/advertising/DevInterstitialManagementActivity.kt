/*
 * Closes itself in onCreate right after the base activity's setup, so it never shows any content.
 */
package com.quamelio.peak.app.ui.devconsole.advertising

import android.os.Bundle

import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity

class DevInterstitialManagementActivity : SHRBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        finish()
    }
}
