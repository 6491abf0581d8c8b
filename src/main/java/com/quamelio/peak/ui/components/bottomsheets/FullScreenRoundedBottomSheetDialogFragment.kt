/*
 * Shows the bottom sheet from the parent fragment and, once it appears, switches on animated
 * dismissal. The cast inside the show listener expects the parent's dialog to be a
 * BottomSheetDialog.
 */
package com.quamelio.peak.ui.components.bottomsheets

import android.app.Dialog
import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetDialog

open class FullScreenRoundedBottomSheetDialogFragment : RoundedBottomSheetDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener {
            setupFullHeight(it as BottomSheetDialog)
        }
        return dialog
    }

    private fun setupFullHeight(bottomSheetDialog: BottomSheetDialog) {
        bottomSheetDialog.setDismissWithAnimation(true)
    }
}
