/*
 * Turns billing error codes into pop-up dialogs and shows them only while the given lifecycle is
 * between resume and pause. The handler registers itself as an observer when it is built and
 * unregisters on destroy. A dialog requested while paused is kept and shown on the next resume.
 * handle drops a few codes, picks a title, builds a PayPal or a generic retry pop-up, and sends it
 * to showDialog.
 */
package com.quamelio.peak.app.ui.billing.error

import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.quamelio.peak.app.R
import com.quamelio.peak.app.model.billing.error.BillingErrorCode
import com.quamelio.peak.app.ui.general.dialog.PopUpDialog
import com.quamelio.peak.app.ui.general.dialog.PopUpDialogHelper
import com.quamelio.peak.common.util.log.PeakLog

class BillingErrorViewHandler(
    private val fragmentManager: FragmentManager,
    private val lifecycle: Lifecycle
) : LifecycleObserver {

    /**
     * Holds at most one waiting dialog; a newer error raised while paused replaces the older one.
     */
    private var pendingDialog: DialogFragment? = null
    /**
     * Stays false until the first ON_RESUME, so no dialog is committed before the host is resumed
     * or after it is paused.
     */
    private var canShowDialog: Boolean = false

    init {
        lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        canShowDialog = true
        // The flag is set first so that showDialog really shows the waiting dialog and clears it,
        // instead of storing it again.
        pendingDialog?.let { showDialog(it) }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        canShowDialog = false
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        lifecycle.removeObserver(this)
    }

    fun handle(error: BillingErrorCode) {
        PeakLog.verbose(message = "Handling billing error code - $error")

        // GOOGLE_80001 and GOOGLE_80002 are only logged and never produce a dialog.
        if (!shouldHandle(error)) {
            return
        }

        val dialog: PopUpDialog?
        val dialogTitle = getDialogTitle(error)

        // PayPal errors get a pop-up with no retry label; every other code gets the generic pop-up
        // with a retry button label.
        if (error.isPaypalErrorCode()) {
            dialog = PopUpDialogHelper.createPayPalErrorPopUp(
                dialogTitle,
                error.errorMessageIdentifier
            )
        } else {
            dialog = PopUpDialogHelper.createBillingErrorPopUp(
                dialogTitle,
                error.errorMessageIdentifier,
                R.string.billing_requestproduct_error_retry
            )
        }

        showDialog(dialog!!)
    }

    @StringRes
    private fun getDialogTitle(error: BillingErrorCode): Int {
        return when (error) {
            // For example, PEAK_79001 gets the request-product title, PAYPAL_SOMETHING_WRONG gets
            // the generic failure title, and any code not listed here falls back to the
            // transaction error title.
            BillingErrorCode.GOOGLE_80003,
            BillingErrorCode.PEAK_79001,
            BillingErrorCode.PEAK_98001 -> R.string.billing_requestproduct_error_title
            BillingErrorCode.PAYPAL_SOMETHING_WRONG -> R.string.download_resource_failed_generic_error_title
            else -> R.string.popup_transaction_error_title
        }
    }

    private fun showDialog(dialogFragment: DialogFragment) {
        if (canShowDialog) {
            // Every dialog uses the same tag, "billingError".
            dialogFragment.show(fragmentManager, "billingError")
            pendingDialog = null
            return
        }

        pendingDialog = dialogFragment
    }

    private fun shouldHandle(error: BillingErrorCode) =
        when (error) {
            BillingErrorCode.GOOGLE_80001,
            BillingErrorCode.GOOGLE_80002 -> false
            else -> true
        }

}
