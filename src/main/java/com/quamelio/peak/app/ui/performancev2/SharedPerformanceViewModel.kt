/*
 * Holds a nullable unlocked flag, null until setUnlockedStatus first assigns it, and exposes it to
 * observers as read-only LiveData.
 */
package com.quamelio.peak.app.ui.performancev2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class SharedPerformanceViewModel : ViewModel() {

    private val _isUnlocked = MutableLiveData<Boolean?>()
    val isUnlocked: LiveData<Boolean?> = _isUnlocked

    fun setUnlockedStatus(isUnlocked: Boolean) {
        _isUnlocked.value = isUnlocked
    }
}
