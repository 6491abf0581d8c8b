/*
 * Creates ViewModels by asking the Toothpick scope opened on the Application for an instance. The
 * obtainViewModel extensions get this factory from that scope and pass it to a ViewModelProvider
 * bound to the caller, so a new ViewModel is made only when that owner's store lacks one of the
 * requested class.
 */
package com.quamelio.peak.app.util.viewmodel

import android.app.Activity
import android.app.Application

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import javax.inject.Inject

import toothpick.Toothpick

class PeakViewModelFactory @Inject constructor(private val application: Application) : ViewModelProvider.AndroidViewModelFactory(application) {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val scope = Toothpick.openScope(application)
        var viewModel = scope.getInstance(modelClass)
        return viewModel as T
    }
}

inline fun <reified T : ViewModel> Fragment.obtainViewModel(): T = ViewModelProvider(this, Toothpick.openScope(requireActivity().application).getInstance(PeakViewModelFactory::class.java)).get(T::class.java)

inline fun <reified T : ViewModel> FragmentActivity.obtainViewModel(): T = ViewModelProvider(this, Toothpick.openScope(application).getInstance(PeakViewModelFactory::class.java)).get(T::class.java)

/**
 * A plain Activity must also implement ViewModelStoreOwner, or this cast throws
 * ClassCastException.
 */
inline fun <reified T : ViewModel> Activity.obtainViewModel(): T = ViewModelProvider(this as androidx.lifecycle.ViewModelStoreOwner, Toothpick.openScope(application).getInstance(PeakViewModelFactory::class.java)).get(T::class.java)
