/*
 * Runs the account deletion screen, where four acknowledgement checkboxes gate the delete button.
 * Tapping the button shows a progress state, logs an analytics event and asks the session manager
 * to delete the account, with this activity as the listener. Success sets RESULT_OK and opens the
 * confirmation screen under request code 1000, and when that screen returns OK this activity
 * finishes too. Failure sets RESULT_CANCELED, logs an error event, shows a generic error pop-up
 * and restores the button for another attempt.
 */
package com.quamelio.peak.app.ui.settings.profile.delete.account

import android.app.Activity
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import com.quamelio.peak.app.R
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity
import com.quamelio.peak.app.ui.general.dialog.PopUpDialog
import com.quamelio.peak.app.ui.general.dialog.PopUpDialogHelper
import net.lorlanor.peakalytics.event.SHREventAction
import net.lorlanor.peakalytics.event.SHREventError

class DeleteAccountActivity : SHRBaseActivity(), DeleteAccountHelper.AccountDeletionListener, PopUpDialog.Listener {

    private lateinit var toolbar: Toolbar
    private lateinit var deleteAccountButton: Button
    private lateinit var confirmMessage: TextView
    private lateinit var progressBar: ProgressBar
    private lateinit var checkBox1: CheckBox
    private lateinit var checkBox2: CheckBox
    private lateinit var checkBox3: CheckBox
    private lateinit var checkBox4: CheckBox

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_delete_account)
        // initViews must run first, because every later step reads the lateinit view fields and
        // would throw if they were still unset.
        initViews()
        setupActionBar()
        setupCheckBoxes()
        deleteAccountButton.setOnClickListener {
            showProgressBar()
            analyticsService.sendEvent(SHREventAction("PKEventActionTapDeleteAccount"))
            // Passes this activity, which implements DeleteAccountHelper.AccountDeletionListener,
            // so the outcome comes back through accountDeletionSuccess or accountDeletionFailure.
            sessionManager.deleteAccount(this)
        }

        progressBar.indeterminateDrawable.setColorFilter(
            ContextCompat.getColor(this, R.color.white),
            PorterDuff.Mode.MULTIPLY
        )
        val scrollView: View = findViewById(R.id.delete_account_scroll_view)

        setupWindowInsets(toolbar, scrollView)
        // Asks for dark status bar icons.
        WindowCompat.getInsetsController(window, window.decorView)
            .isAppearanceLightStatusBars = true
    }



    private fun initViews() {
        toolbar = findViewById(R.id.toolbar)
        deleteAccountButton = findViewById(R.id.delete_account_screen_button)
        confirmMessage = findViewById(R.id.delete_account_screen_confirm_message)
        progressBar = findViewById(R.id.delete_account_screen_progressbar)
        checkBox1 = findViewById(R.id.delete_account_screen_checkbox_1)
        checkBox2 = findViewById(R.id.delete_account_screen_checkbox_2)
        checkBox3 = findViewById(R.id.delete_account_screen_checkbox_3)
        checkBox4 = findViewById(R.id.delete_account_screen_checkbox_4)
    }

    private fun setupCheckBoxes() {
        // Recomputes the button state on every toggle: it is enabled only when all four boxes are
        // checked and no deletion is in progress. For example, with boxes 1 to 3 checked, ticking
        // box 4 enables the button, while unticking any box disables it. The progress bar check
        // stops a toggle from re-enabling the button mid-request.
        val listener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
            deleteAccountButton.isEnabled = isChecked && areAllCheckboxesChecked() &&
                progressBar.visibility != View.VISIBLE
        }

        checkBox1.setOnCheckedChangeListener(listener)
        checkBox2.setOnCheckedChangeListener(listener)
        checkBox3.setOnCheckedChangeListener(listener)
        checkBox4.setOnCheckedChangeListener(listener)
    }

    private fun areAllCheckboxesChecked(): Boolean {
        return checkBox1.isChecked && checkBox2.isChecked && checkBox3.isChecked && checkBox4.isChecked
    }

    private fun setupActionBar() {
        setSupportActionBar(toolbar)
        supportActionBar?.let {
            it.setDisplayShowTitleEnabled(false)
            it.setDisplayHomeAsUpEnabled(true)
            it.setHomeButtonEnabled(true)
        }
    }

    override fun accountDeletionSuccess() {
        // This is set before the confirmation opens, so the caller of this screen sees success
        // once this activity finishes.
        setResult(Activity.RESULT_OK)
        showConfirmation()
    }

    override fun accountDeletionFailure(errorMessage: String, errorCode: Int, domain: String) {
        setResult(Activity.RESULT_CANCELED)
        analyticsService.sendEvent(
            SHREventError(
                "DeleteAccount",
                errorMessage,
                "SHRBillingController",
                errorCode
            )
        )
        showAccountDeletionFailureDialog()
        // Re-enables the button and restores its label so the user can try the deletion again.
        hideProgressBar()
    }

    private fun showConfirmation() {
        val intent = Intent(this, AccountDeletedConfirmationActivity::class.java)
        // Request code 1000 is the value onActivityResult matches to recognise the confirmation
        // screen's result.
        startActivityForResult(intent, 1000)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 1000) {
            // Result from AccountDeletedConfirmationActivity
            if (resultCode == Activity.RESULT_OK) {
                finish() // Ensure DeleteAccountActivity is finished as well
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onPopUpDialogClickMainButton(dialogTag: String, data: Intent) {

    }

    override fun onPopUpDialogClickAlternativeButton(dialogTag: String, data: Intent) {

    }

    private fun showAccountDeletionFailureDialog() {
        PopUpDialogHelper.createSomethingWentWrongPopUp()
            .show(supportFragmentManager, "accountDeleteFailureDialog")
    }

    private fun showProgressBar() {
        progressBar.visibility = View.VISIBLE
        // The text is cleared and the button disabled, so it cannot be tapped again to start a
        // second deletion while one is pending.
        deleteAccountButton.text = ""
        deleteAccountButton.isEnabled = false
    }

    private fun hideProgressBar() {
        progressBar.visibility = View.INVISIBLE
        deleteAccountButton.setText(R.string.delete_account_screen_button)
        deleteAccountButton.isEnabled = true
    }
}
