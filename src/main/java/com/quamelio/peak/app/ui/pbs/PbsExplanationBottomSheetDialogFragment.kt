/*
 * Bottom sheet that explains PBS, shown through the companion show method under TAG. Its close
 * button dismisses it. On every resume it posts a screen-shown event to the default EventBus, with
 * TAG as the screen id.
 */
package com.quamelio.peak.app.ui.pbs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.fragment.app.FragmentManager
import com.quamelio.peak.app.R
import com.quamelio.peak.app.navigation.event.SHROnScreenShownEvent
import com.quamelio.peak.app.navigation.screen.IScreen
import com.quamelio.peak.ui.components.bottomsheets.RoundedBottomSheetDialogFragment
import org.greenrobot.eventbus.EventBus

class PbsExplanationBottomSheetDialogFragment : RoundedBottomSheetDialogFragment(), IScreen {

    companion object {
        const val TAG = "ExplainPbsBottomSheetDialogFragment"

        fun show(fragmentManager: FragmentManager) {
            PbsExplanationBottomSheetDialogFragment().show(fragmentManager, TAG)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.bottom_sheet_define_pbs, container, true)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ImageButton>(R.id.btn_pbs_close).setOnClickListener {
            dismiss()
        }
    }

    /**
     * Reuses TAG, so the screen id matches the fragment tag used by show.
     */
    override fun getScreenId(): String = TAG

    override fun onResume() {
        super.onResume()
        // Posted on every resume, not only the first, so returning to the sheet reports it again.
        EventBus.getDefault().post(SHROnScreenShownEvent(this))
    }
}
