/*
 * Delivers each value set on this LiveData at most once, so events are not replayed to observers
 * that subscribe again. setValue raises a pending flag, and the wrapped observer clears it
 * atomically before forwarding.
 */
package com.quamelio.peak.app.util

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.quamelio.peak.common.util.log.PeakLog

import java.util.concurrent.atomic.AtomicBoolean

class SingleLiveEvent<T> : MutableLiveData<T>() {
    private val mPending = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        if (hasActiveObservers()) {
            PeakLog.warning(TAG, message = "Multiple observers registered but only one will be notified of changes.")
        }

        // Observe the internal MutableLiveData
        super.observe(
            owner,
            Observer { t ->
                if (mPending.compareAndSet(true, false)) {
                    // compareAndSet lets only the first wrapper that sees a value consume it;
                    // other observers and later redeliveries get nothing.
                    observer.onChanged(t)
                }
            }
        )
    }

    @MainThread
    override fun setValue(t: T?) {
        // The flag is raised before dispatch, so the wrappers called by super.setValue see it.
        mPending.set(true)
        super.setValue(t)
    }

    /**
     * call this when sending data or call setValue(null)
     */
    @MainThread
    fun call() {
        // Assigning null goes through setValue, so observers receive null as a bare signal.
        value = null
    }

    companion object {
        private const val TAG = "SingleLiveEvent"
    }
}
