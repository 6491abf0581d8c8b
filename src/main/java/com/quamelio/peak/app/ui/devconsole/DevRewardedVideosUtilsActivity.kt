/*
 * Finishes itself as soon as it is created, so opening it only returns to the previous screen.
 */
package com.quamelio.peak.app.ui.devconsole

import android.os.Bundle

import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity

class DevRewardedVideosUtilsActivity: SHRBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        finish()
    }
}
