/*
 * Base for a screen part that inflates its own layout and follows a Lifecycle. Construction
 * registers it as an observer, inflate sets rootView, and subclasses then reach widgets and
 * strings through rootView. Each lifecycle event calls a matching open hook, and ON_DESTROY
 * unregisters the observer.
 */
package com.quamelio.peak.ui.components.viewcomponents

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

/**
 * Composition workaround with the fragment in the android framework.
 * Inflation of the layout for a view component is isolated from the fragment code.
 */
abstract class ViewComponent(
    protected val lifecycle: Lifecycle
) : LifecycleObserver {

    init {
        lifecycle.addObserver(this)
    }

    /**
     * findViewById and getString need inflate to have run first, since reading an unset lateinit
     * throws.
     */
    lateinit var rootView: View
        protected set

    @get:LayoutRes
    abstract val layoutId: Int

    fun inflate(inflater: LayoutInflater, container: ViewGroup?): View {
        // attachToRoot is false, so the caller decides where to add the returned view.
        rootView = inflater.inflate(layoutId, container, false)
        return rootView
    }

    protected fun <T : View> findViewById(@IdRes widgetResId: Int): T =
        rootView.findViewById<T>(widgetResId)

    protected fun getString(@StringRes textResId: Int): String = rootView.context.getString(textResId)

    abstract fun onViewCreated()

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    open fun onStop() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    open fun onStart() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    open fun onCreate() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    open fun onPause() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    open fun onResume() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    open fun onDestroy() {
        // Subclasses that override this must call super, or the component stays registered.
        lifecycle.removeObserver(this)
    }
}
