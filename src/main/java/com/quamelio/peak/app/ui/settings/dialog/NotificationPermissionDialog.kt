/*
 * Shows a non-cancelable dialog asking the user to enable notifications and reports the choice to
 * a Listener. onAttach resolves that Listener from the parent fragment, or else from the host
 * context. onCreateDialog inflates the layout and wires both buttons, and each click notifies the
 * listener before dismissing. onDetach clears the listener, so a click after detach reaches no
 * one.
 */
package com.quamelio.peak.app.ui.settings.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import com.quamelio.peak.app.R
import com.quamelio.peak.app.ui.general.fragment.SHRBaseDialogFragment

class NotificationPermissionDialog : SHRBaseDialogFragment() {

    interface Listener {
        fun onRequestPermission()
        fun onSkipPermission()
    }

    private var listener: Listener? = null
    companion object {
        const val TAG = "NotificationPermissionDialog"

        fun createNotificationPermissionDialog(): NotificationPermissionDialog {
            return NotificationPermissionDialog()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialogView = LayoutInflater.from(context).inflate(
            R.layout.dialog_notification_permission,
            null
        )
        val dialog = AlertDialog.Builder(dialogView.context, R.style.DialogWithRoundedCorners)
            .setView(dialogView).setCancelable(false)

        setupCTA(dialogView)
        // In a DialogFragment, the fragment's own flag controls cancelling by back press or
        // outside touch, so the builder setting alone would not block them.
        setCancelable(false)
        return dialog.create()
    }

    private fun setupCTA(dialogView: View) {
        // The enable button is looked up as nullable, so a layout without it skips this wiring.
        dialogView.findViewById<Button?>(R.id.dialog_button_enable)?.setOnClickListener {
            listener?.onRequestPermission()
            dismissAllowingStateLoss()
        }
        dialogView.findViewById<Button>(R.id.dialog_button_later).setOnClickListener {
            listener?.onSkipPermission()
            dismissAllowingStateLoss()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment takes precedence; otherwise the host context must be the listener.
        listener = if (parentFragment is Listener) {
            parentFragment as Listener
        } else try {
            context as Listener
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement NotificationPermissionDialog.Listener")
        }
    }

    override fun onDetach() {
        listener = null
        super.onDetach()
    }

    /**
     * Uses TAG so callers can later find this fragment with findFragmentByTag.
     */
    fun show(manager: FragmentManager) {
        show(manager, TAG)
    }
}
