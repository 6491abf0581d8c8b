/*
 * Shows a bottom sheet with a grid of avatar images, reports the tapped avatar id to the host,
 * then closes. The companion's show stores the current avatar id in the arguments. onAttach finds
 * the Listener. onViewCreated reads the id back, builds an AvatarItem for each id from 1 to
 * NUMBER_OF_AVATARS, marks the matching one as selected, and passes them to AvatarAdapter with a
 * click callback. onResume announces the screen on the default EventBus.
 */
package com.quamelio.peak.app.ui.settings.profile

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.quamelio.peak.app.R
import com.quamelio.peak.app.navigation.event.SHROnScreenShownEvent
import com.quamelio.peak.app.navigation.screen.IScreen
import com.quamelio.peak.app.ui.settings.profile.adapter.AvatarAdapter
import com.quamelio.peak.app.ui.settings.profile.adapter.AvatarItem
import com.quamelio.peak.app.ui.settings.profile.adapter.SpanningGridLayoutManager
import com.quamelio.peak.common.games.utils.ResUtils
import com.quamelio.peak.ui.components.bottomsheets.RoundedBottomSheetDialogFragment
import org.greenrobot.eventbus.EventBus

class AvatarSelectionBottomSheetDialogFragment : RoundedBottomSheetDialogFragment(), IScreen {
    companion object {
        private const val TAG = "AvatarSelectionBottomSheetDialogFragment"
        private const val ARGUMENT_SELECTED_AVATAR_ID = "selectedAvatarId"
        private const val NUMBER_OF_AVATARS = 10
        private const val AVATAR_GRID_NUMBER_OF_COLUMNS = 4
        fun show(fragmentManager: FragmentManager, selectedAvatarId: Int) {
            AvatarSelectionBottomSheetDialogFragment()
                .apply {
                    arguments = Bundle().apply {
                        putInt(ARGUMENT_SELECTED_AVATAR_ID, selectedAvatarId)
                    }
                }
                .show(fragmentManager, TAG)
        }
    }

    private var listener: Listener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The host activity is checked before the parent fragment. If neither implements Listener,
        // listener stays null, and a tap only dismisses the dialog.
        listener = if (context is Listener) context else parentFragment as? Listener
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? = inflater.inflate(
        R.layout.bottom_sheet_avatar_selection, container, true
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Configure "X (close)" button of the dialog
        view.findViewById<ImageButton>(R.id.btn_close).setOnClickListener {
            dismiss()
        }

        // Missing arguments fall back to 0, which is outside 1..NUMBER_OF_AVATARS, so no item is
        // marked as selected.
        val selectedAvatarId = arguments?.getInt(ARGUMENT_SELECTED_AVATAR_ID, 0) ?: 0
        val recyclerView = view.findViewById<RecyclerView>(R.id.avatar_list).apply {
            layoutManager = SpanningGridLayoutManager(context, AVATAR_GRID_NUMBER_OF_COLUMNS)
        }

        // There has to be a better way of doing this in Kotlin
        fun IntRange.toIntArray() = toList().toIntArray()
        val allAvatarIds =
            (1..NUMBER_OF_AVATARS).toIntArray()

        // Items keep id order, so with 4 columns the ten avatars fill rows of 4, 4 and 2.
        val allAvatarItems = allAvatarIds.map { avatarId ->
            AvatarItem(
                avatarId = avatarId,
                iconId = ResUtils.getResourceIdentifier(R.drawable::class.java, "avatar_$avatarId"),
                selected = avatarId == selectedAvatarId
            )
        }

        // The listener is called before dismiss, so the host receives the id even as the sheet
        // closes.
        val avatarSelectedListener: (Int) -> Unit = { avatarId ->
            listener?.onAvatarIdSelected(avatarId)
            // Close dialog on item selected
            dismiss()
        }
        recyclerView.adapter = AvatarAdapter(
            avatars = allAvatarItems,
            itemClick = avatarSelectedListener
        )
    }

    override fun getScreenId(): String? {
        return TAG
    }

    override fun onResume() {
        super.onResume()

        // This is posted on every resume, so returning to the sheet announces it again.
        EventBus.getDefault().post(SHROnScreenShownEvent(this))
    }

    interface Listener {
        fun onAvatarIdSelected(avatarId: Int)
    }
}
