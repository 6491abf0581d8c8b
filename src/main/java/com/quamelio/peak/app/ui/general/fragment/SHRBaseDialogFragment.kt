/*
 * Gives the app's dialog fragments the lifecycle hooks of its fragments. Dependencies are injected
 * from the application and activity scopes on attach. Each resume posts a shown event and each
 * pause a hidden event on the default EventBus, with this fragment as the screen. Unlike
 * SHRBaseFragment, these events are always posted, with no opt-out. The screen id is the runtime
 * class's simple name, so each subclass reports under its own name.
 */
package com.quamelio.peak.app.ui.general.fragment

import android.content.Context
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import com.quamelio.peak.app.model.abtesting.dispatcher.IABTestingDispatcher
import com.quamelio.peak.app.navigation.event.SHROnScreenHiddenEvent
import com.quamelio.peak.app.navigation.event.SHROnScreenShownEvent
import com.quamelio.peak.app.navigation.screen.IScreen
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import toothpick.Toothpick

/**
 * Base of the app's dialogs: injected from its activity's scope when attached (the A/B testing
 * dispatcher here, a subclass's own fields through its injector), and reported as a screen shown
 * and hidden on resume and pause.
 */
abstract class SHRBaseDialogFragment : DialogFragment(), IScreen {

    /**
     * This is set by Toothpick.inject in onAttach. Reading it before attach throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var testingDispatcher: IABTestingDispatcher

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Toothpick.inject(this, Toothpick.openScopes(context.applicationContext, requireActivity()))
    }

    override fun onResume() {
        super.onResume()
        EventBus.getDefault().post(SHROnScreenShownEvent(this))
    }

    override fun onPause() {
        super.onPause()
        EventBus.getDefault().post(SHROnScreenHiddenEvent(this))
    }

    override fun getScreenId(): String = this::class.java.simpleName

    /** As in SHRBaseFragment. */
    open fun setupWindowInsets(statusBar: View? = null, navBar: View? = null) {
        statusBar?.let { sb ->
            ViewCompat.setOnApplyWindowInsetsListener(sb) { v, insets ->
                val statusInset = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
                // Only the top padding changes; the other sides keep their values. The insets are
                // returned unconsumed, so other views still receive them.
                v.setPadding(v.paddingLeft, statusInset, v.paddingRight, v.paddingBottom)
                insets
            }
        }
        navBar?.let { nb ->
            ViewCompat.setOnApplyWindowInsetsListener(nb) { v, insets ->
                val navInset = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
                v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, navInset)
                insets
            }
        }
    }
}
