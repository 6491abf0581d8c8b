/*
 * Shows the screen confirming that an account was deleted and reports success to the activity that
 * launched it. Its only button closes the screen.
 */
package com.quamelio.peak.app.ui.settings.profile.delete.account

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.quamelio.peak.app.R
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity

class AccountDeletedConfirmationActivity : SHRBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_account_deleted_confirmation)
        // This is set before any interaction, so leaving by the button or by back still returns
        // RESULT_OK to the launcher.
        setResult(Activity.RESULT_OK)
        val deleteAccountConfirmationView : View = findViewById<View>(R.id.delete_account_confirmation)
        findViewById<View>(R.id.account_deleted_button).setOnClickListener { this.finish() }

        setupWindowInsets(deleteAccountConfirmationView, deleteAccountConfirmationView )
    }
}
