/*
 * Shows a rounded-corner dialog, built from a custom layout, whose continue button reports to a
 * Listener and whose close image dismisses it. The listener is set in onAttach and cleared in
 * onDetach, so clicks reach the host only while the dialog is attached. onAttach prefers a parent
 * fragment that implements Listener and otherwise casts the hosting context. Building the dialog
 * also sends an FTUE analytics event for the free-account popup type.
 */
package com.quamelio.peak.app.ui.billing.ftue.view

import android.app.Dialog
import android.os.Bundle
import android.content.Context
import android.view.LayoutInflater
import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import com.quamelio.peak.app.R
import com.quamelio.peak.app.domain.ftuev2.usecase.SendFtueAnalyticsUseCase
import com.quamelio.peak.app.ui.general.fragment.SHRBaseDialogFragment
import ftue.FtuePopupType
import ftue.FtuePopupTypes
import javax.inject.Inject
import analytics.AnalyticsService

class FtueNewUpsellContinueDialog : SHRBaseDialogFragment() {

    var listener: Listener? = null

    @Inject
    lateinit var sendFtueAnalyticsUseCase: SendFtueAnalyticsUseCase

    @Inject
    lateinit var analyticsService: AnalyticsService

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The parent fragment wins over the activity, so a fragment that shows this dialog through
        // its childFragmentManager gets the callback even if the activity also implements
        // Listener.
        listener = if (parentFragment is Listener) {
            parentFragment as Listener
        } else {
            try {
                context as Listener
            } catch (e: ClassCastException) {
                // Rethrowing names the context in the message; the dialog cannot attach to a host
                // that implements neither interface.
                throw ClassCastException("$context must implement FtueNewUpsellContinueDialog.Listener")
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val rootView = LayoutInflater.from(context).inflate(R.layout.dialog_continue_ftue, null)
        val builder = AlertDialog.Builder(rootView.context, R.style.DialogWithRoundedCorners)
                .apply { setView(rootView) }

        rootView.findViewById<Button>(R.id.dialog_button_continue)
                ?.setOnClickListener { listener?.onContinue() }

        rootView.findViewById<ImageView>(R.id.dialog_button_close).setOnClickListener { dialog?.dismiss() }

        // Analytics is sent from onCreateDialog, so it fires every time the dialog is built, not
        // on a button press.
        val popupType = FtuePopupType.FREE_ACCOUNT_POPUP
        val popups = FtuePopupTypes.getEnabledPopups(testingDispatcher)
        val params = SendFtueAnalyticsUseCase.Params(0, popupType, popups)
        sendFtueAnalyticsUseCase.execute(params)

        return builder.create()
    }

    override fun onDetach() {
        // After this a click finds a null listener and the safe call does nothing.
        listener = null
        super.onDetach()
    }

    /**
     * Listener used to inform when "Continue" is clicked.
     */
    interface Listener {
        fun onContinue()
    }
}
