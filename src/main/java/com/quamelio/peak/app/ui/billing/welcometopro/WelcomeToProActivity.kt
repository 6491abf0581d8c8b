/*
 * Hosts WelcomeToProFragment in a plain container layout and reports RESULT_OK to its caller as
 * soon as it is created, whatever happens on the screen afterwards.
 */
package com.quamelio.peak.app.ui.billing.welcometopro

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.quamelio.peak.app.R
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity

class WelcomeToProActivity : SHRBaseActivity() {
    companion object {
        const val WELCOME_TO_PRO_SHOW_REQUEST_CODE = 1130

        fun getIntent(context: Context): Intent {
            return Intent(context, WelcomeToProActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_fragment_container)

        // After recreation the fragment manager restores the fragment under this tag, so the check
        // stops a second copy from being added.
        if (supportFragmentManager.findFragmentByTag(WelcomeToProFragment.WELCOME_TO_PRO_SCREEN_TAG) == null) {
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.fragment_container_view, WelcomeToProFragment.newInstance(), WelcomeToProFragment.WELCOME_TO_PRO_SCREEN_TAG)
                .commit()
        }

        // Runs on every onCreate, so the result is OK even if the user leaves with back.
        setResult(Activity.RESULT_OK)
    }
}
