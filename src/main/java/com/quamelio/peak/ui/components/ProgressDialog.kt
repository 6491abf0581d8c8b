package com.quamelio.peak.ui.components

import android.app.Dialog
import android.os.Bundle
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.quamelio.peak.ui.R

/**
 * Standard progress dialog that can be used anywhere in the app.
 */
class ProgressDialog : DialogFragment() {

    /**
     * Set in onCreate, which runs before onCreateDialog reads it.
     */
    private lateinit var message: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read from arguments, so the message survives recreation. A missing message shows as
        // empty text.
        message = arguments?.getString(MESSAGE_KEY) ?: ""
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        //set view
        dialog.setContentView(R.layout.dialog_progress)

        //populate the view with actual data
        val tvMessage = dialog.findViewById<TextView>(R.id.tv_progress_dialog_message)
        tvMessage.text = message

        //return the dialog
        return dialog
    }

    override fun onStart() {
        super.onStart()
        //we need to set size manually because otherwise the dialog will be sized to wrap it's content
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT)
    }

    companion object {
        /**
         * Shared by show and hide. hide can only find dialogs shown through show.
         */
        private const val TAG = "ProgressDialogTag"
        private const val MESSAGE_KEY = "ProgressDialogMessageKey"

        @JvmStatic
        fun show(message: String, fragmentManager: FragmentManager) {
            val messageBundle = Bundle()
            messageBundle.putString(MESSAGE_KEY, message)

            val instance = ProgressDialog()
            instance.arguments = messageBundle
            instance.show(fragmentManager, TAG)
        }

        @JvmStatic
        fun hide(fragmentManager: FragmentManager) {
            val instance = fragmentManager.findFragmentByTag(TAG)
            if (instance != null) {
                // Allows state loss, so hiding after the state has been saved does not throw.
                fragmentManager.beginTransaction().remove(instance).commitAllowingStateLoss()
            }
        }
    }
}
