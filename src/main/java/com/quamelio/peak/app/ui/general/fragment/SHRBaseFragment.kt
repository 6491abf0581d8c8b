package com.quamelio.peak.app.ui.general.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import butterknife.ButterKnife
import com.quamelio.peak.app.navigation.event.SHROnScreenHiddenEvent
import com.quamelio.peak.app.navigation.event.SHROnScreenShownEvent
import com.quamelio.peak.app.navigation.screen.IScreen
import org.greenrobot.eventbus.EventBus
import toothpick.Toothpick

/**
 * Base of the app's fragments: injects the fragment from its activity's scope when attached, and
 * reports the screen as shown and hidden on resume and pause, unless a subclass turns the
 * automatic events off and sends them itself.
 */
abstract class SHRBaseFragment : Fragment(), IScreen {

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Toothpick.inject(this, Toothpick.openScopes(context.applicationContext, requireActivity()))
    }

    /** Binds the fragment's @BindView fields to its view, as SHRBaseActivity does in setContentView. */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ButterKnife.bind(this, view)
    }

    override fun onResume() {
        super.onResume()
        sendScreenShownEvent(true)
    }

    override fun onPause() {
        super.onPause()
        if (automaticScreenEvents()) {
            EventBus.getDefault().post(SHROnScreenHiddenEvent(this))
        }
    }

    /**
     * Posts the shown event; with onlyIfAutomatic, only when this fragment sends its events
     * automatically.
     */
    fun sendScreenShownEvent(onlyIfAutomatic: Boolean) {
        if (!onlyIfAutomatic || automaticScreenEvents()) {
            EventBus.getDefault().post(SHROnScreenShownEvent(this))
        }
    }

    protected open fun automaticScreenEvents(): Boolean = true

    override fun getScreenId(): String = this::class.java.simpleName

    /**
     * Same as SHRBaseActivity.setupWindowInsets: the status bar inset becomes the top padding of
     * statusBar, the navigation bar inset the bottom padding of navBar.
     */
    open fun setupWindowInsets(statusBar: View? = null, navBar: View? = null) {
        statusBar?.let { sb ->
            ViewCompat.setOnApplyWindowInsetsListener(sb) { v, insets ->
                val statusInset = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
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
