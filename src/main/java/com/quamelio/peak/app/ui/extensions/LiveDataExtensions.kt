package com.quamelio.peak.app.ui.extensions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/** Observes [liveData] for as long as this owner's lifecycle lasts. */
fun <T> LifecycleOwner.observe(liveData: LiveData<T>, body: (T) -> Unit) {
    liveData.observe(this, Observer { body(it) })
}

@JvmName("observeWithOwner")
fun <T> observe(owner: LifecycleOwner, liveData: LiveData<T>, body: (T) -> Unit) {
    owner.observe(liveData, body)
}

/** Stops every observer that [owner] has on [liveData]. */
fun <T> stopObserving(owner: LifecycleOwner, liveData: LiveData<T>) {
    liveData.removeObservers(owner)
}
