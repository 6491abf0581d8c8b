/*
 * Embeds a fragment chosen by class name as one step of the FTUE flow and relays its events to
 * navigation. getBundle packs the screen name, the destination class name and any extra arguments
 * into one bundle. onCreate reads the destination and adds the child once, passing it the whole
 * bundle. onViewCreated listens for child results and maps their event string to navigating up or
 * to advancing the FTUE navigator. getFtueScreenName turns the stored name back into an
 * FtueScreenName.
 */
package com.quamelio.peak.app.compose

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.navigation.fragment.findNavController
import com.quamelio.peak.app.R
import com.quamelio.peak.app.compose.Constant.KEY_DESTINATION
import com.quamelio.peak.app.domain.ftuev2.model.FtueScreenName
import com.quamelio.peak.app.ui.ftuev2.screens.BaseFtueFragment

class ComposeFtueFragment : BaseFtueFragment() {

    companion object {
        const val KEY_FTUE_SCREEN_NAME = "KEY_FTUE_SCREEN_NAME"
        /**
         * The child must post results with this key through its parentFragmentManager, which is
         * this fragment's childFragmentManager, or they never reach the listener.
         */
        const val KEY_REQUEST_FTUE_RESULT = "KEY_REQUEST_FTUE_RESULT"
        /**
         * Result bundle key holding one of the two event values below.
         */
        const val KEY_FTUE_EVENT = "KEY_FTUE_EVENT"
        const val KEY_EVENT_NEXT_SCREEN = "KEY_EVENT_NEXT_SCREEN"
        const val KEY_EVENT_BACK_PRESSED = "KEY_EVENT_BACK_PRESSED"

        fun getBundle(
            screenName: FtueScreenName,
            destination: ComposeDestination,
            bundle: Bundle? = null
        ) : Bundle {
            return Bundle().apply {
                putString(KEY_FTUE_SCREEN_NAME, screenName.name)
                putString(KEY_DESTINATION, destination.className)
                // putAll runs last, so a caller bundle that has KEY_FTUE_SCREEN_NAME or
                // KEY_DESTINATION overwrites the values just set.
                bundle?.let { putAll(it) }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // This layout must contain fragment_container_view, because the child committed in
        // onCreate is placed there once this view exists.
        return inflater.inflate(R.layout.fragment_compose_ftue, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val destination =
            checkNotNull(arguments?.getString(KEY_DESTINATION))

        // Adds the child only on first creation, because afterwards the child fragment manager
        // restores it.
        if (savedInstanceState == null) {
            childFragmentManager.commit {
                setReorderingAllowed(true)
                add(
                    R.id.fragment_container_view,
                    (Class.forName(destination).getDeclaredConstructor().newInstance() as Fragment)
                        .apply { arguments = this@ComposeFtueFragment.arguments })
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Forwards FTUE events posted by the child fragment to navigation
        childFragmentManager.setFragmentResultListener(
            KEY_REQUEST_FTUE_RESULT,
            viewLifecycleOwner,
            { _, bundle ->
                when (bundle.getString(KEY_FTUE_EVENT)) {
                    // The listener is tied to viewLifecycleOwner and is removed with the view. An
                    // event value that matches neither branch, or a missing one, is ignored.
                    KEY_EVENT_BACK_PRESSED -> {
                        findNavController().navigateUp()
                    }
                    KEY_EVENT_NEXT_SCREEN -> {
                        navigator.next()
                    }
                }
            }
        )
    }

    override fun getFtueScreenName(): FtueScreenName {
        // Throws IllegalStateException when the screen name argument is missing, for example when
        // the fragment was created without getBundle.
        return FtueScreenName.byName(checkNotNull(arguments?.getString(KEY_FTUE_SCREEN_NAME)))
    }
}
