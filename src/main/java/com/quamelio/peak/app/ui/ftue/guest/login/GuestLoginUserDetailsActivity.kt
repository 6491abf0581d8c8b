/*
 * Hosts the guest user-details form in a single container and reacts to pop-up dialog buttons
 * raised while it is shown. The form fragment is added once under a fixed tag, and only the
 * closing-app warning's main button ends the activity.
 */
package com.quamelio.peak.app.ui.ftue.guest.login

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.quamelio.peak.app.R
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity
import com.quamelio.peak.app.ui.general.dialog.PopUpDialog
import com.quamelio.peak.app.ui.login.registrationflow.UserDetailsFragment

class GuestLoginUserDetailsActivity : SHRBaseActivity(), PopUpDialog.Listener {

    companion object {
        const val USER_DETAILS_FRAGMENT = "userDetailsFragment"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_guest_login_user_details)

        // After recreation the fragment manager restores the tagged fragment, so replacing it
        // again would discard its state.
        if (supportFragmentManager.findFragmentByTag(USER_DETAILS_FRAGMENT) == null) {
            supportFragmentManager
                    .beginTransaction()
                    .replace(R.id.content, UserDetailsFragment(), USER_DETAILS_FRAGMENT)
                    .commit()
        }

        val content = findViewById<View>(R.id.content)
        setupWindowInsets(content)
    }

    override fun onPopUpDialogClickMainButton(dialogTag: String, data: Intent) {
        // Tags not listed here fall through and are ignored.
        when (dialogTag) {
            "doNotMeetAgeRequirements", "updateUserDetailsProblem" -> {
                // Nothing to do for these dialogs.
            }
            "closingAppWarningDialog" ->
                finish()
        }
    }

    override fun onPopUpDialogClickAlternativeButton(dialogTag: String, data: Intent) {
        // Nothing to implement for this.
    }
}
