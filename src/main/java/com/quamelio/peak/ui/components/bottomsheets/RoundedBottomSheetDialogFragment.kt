/*
 * Shows fragment content in a bottom-sheet dialog that uses a fixed rounded theme. It also sizes
 * the dialog window so that, in constrained tablet landscape, the window spans a limited content
 * width instead of the full screen. This sizing runs in onStart, once the dialog window exists,
 * and again on every configuration change, since rotation can switch between the two layouts.
 */
package com.quamelio.peak.ui.components.bottomsheets

import android.app.Dialog
import android.content.res.Configuration
import android.os.Bundle
import android.view.ViewGroup
import com.quamelio.peak.common.android.util.layout.TabletLayout
import com.quamelio.peak.ui.components.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

open class RoundedBottomSheetDialogFragment : BottomSheetDialogFragment() {

    override fun getTheme(): Int {
        return R.style.BottomSheetDialog_Rounded
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Passing theme routes the getTheme override into the dialog, so the rounded style
        // applies.
        val dialog = BottomSheetDialog(requireContext(), theme)
        return dialog
    }

    override fun onStart() {
        super.onStart()
        constrainForTabletLandscape()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        constrainForTabletLandscape()
    }

    private fun constrainForTabletLandscape() {
        // Returns without changing the layout when there is no dialog window or attached activity
        // yet; otherwise the height is always full.
        val window = dialog?.window ?: return
        val activity = activity ?: return
        if (TabletLayout.isConstrainedLandscape(activity)) {
            window.setLayout(TabletLayout.contentWidthPx(activity), ViewGroup.LayoutParams.MATCH_PARENT)
        } else {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }
}
