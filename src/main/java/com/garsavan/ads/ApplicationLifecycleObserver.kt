/*
 * Forwards each callback of the given Lifecycle to an optional lambda property, passing the owner
 * through and doing nothing when the handler is unset. Registration runs later in a coroutine on
 * the main dispatcher, so handlers can be assigned right after construction and still receive the
 * events that addObserver replays up to the lifecycle's current state.
 */
package com.garsavan.ads

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.garsavan.ads.coroutines.DispatcherProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ApplicationLifecycleObserver(scope: CoroutineScope, lifecycle: Lifecycle): DefaultLifecycleObserver {

    init {
        // Observers must be registered on the main thread
        scope.launch(DispatcherProvider().main) {
            // The labelled this is required because a plain this inside launch refers to the
            // coroutine's CoroutineScope receiver.
            lifecycle.addObserver(this@ApplicationLifecycleObserver)
        }
    }

    /**
     * Handlers are read at dispatch time, so reassigning one changes only later events.
     */
    var onCreateEvent: ((LifecycleOwner)->Unit)? = null
    var onStartEvent: ((LifecycleOwner)->Unit)? = null
    var onResumeEvent: ((LifecycleOwner)->Unit)? = null
    var onPauseEvent: ((LifecycleOwner)->Unit)? = null
    var onStopEvent: ((LifecycleOwner)->Unit)? = null
    var onDestroyEvent: ((LifecycleOwner)->Unit)? = null

    override fun onCreate(owner: LifecycleOwner) {
        onCreateEvent?.invoke(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        onStartEvent?.invoke(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        onResumeEvent?.invoke(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        onPauseEvent?.invoke(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        onStopEvent?.invoke(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        onDestroyEvent?.invoke(owner)
    }
}
