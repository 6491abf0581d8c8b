/*
 * Shows a confirmation pop-up warning that the app is about to close, through a static entry point
 * that Java callers can also use. The dialog is kept in the activity's support FragmentManager
 * under a fixed tag. A dialog already under that tag is removed and shown again. Otherwise a new
 * PopUpDialog is built from title, message, image, color and button-label resources.
 */
package com.quamelio.peak.app.ui.ftue.dialog

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.quamelio.peak.app.R
import com.quamelio.peak.app.ui.general.dialog.PopUpDialog
import com.quamelio.peak.common.util.log.PeakLog

object ClosingAppWarningHelper {

    const val POPUP_TAG_CLOSING_APP_WARNING = "closingAppWarningDialog"

    private const val TAG = "ClosingAppWarningHelper"

    @JvmStatic
    fun displayClosingAppWarningPopup(activity: AppCompatActivity) {
        PeakLog.debug(TAG, null, "starting to display dialog fragment")

        try {
            val existingFragment = activity.supportFragmentManager.findFragmentByTag(POPUP_TAG_CLOSING_APP_WARNING)
            val dialogFragment = existingFragment as? DialogFragment ?: createClosingAppWarningPopUp() as DialogFragment

            if (existingFragment is DialogFragment) {
                // Remove the existing dialog before showing it again
                activity.supportFragmentManager.beginTransaction().remove(existingFragment).commit()
                // Runs the removal synchronously so that show can re-add the same instance under
                // the same tag only after it has been detached.
                activity.supportFragmentManager.executePendingTransactions()
            }

            dialogFragment.show(activity.supportFragmentManager, POPUP_TAG_CLOSING_APP_WARNING)
        } catch (e: IllegalStateException) {
            e.printStackTrace()
            PeakLog.error(null, e, null)
        }
    }

    private fun createClosingAppWarningPopUp(): PopUpDialog {
        val builder = PopUpDialog.Parameters().apply {
            titleResId = R.string.ftue_navigation_closing_app_warning_title
            messageResId = R.string.ftue_navigation_closing_app_warning_message
            imageResId = R.drawable.popup_rate_flow_step
            colorResId = R.color.peak_blue_default
            mainButtonLabelResId = R.string.skill_answer_yes
            alternativeButtonLabelResId = R.string.notifications_download_cancel_button
        }

        return PopUpDialog.createPopUpDialog(builder)
    }
}
