/*
 * Lets view models start suspend work on a chosen dispatcher: each callOn* method launches its
 * block in viewModelScope with a dispatcher from the injected provider and returns without
 * waiting, and the work is cancelled when the view model is cleared. getString resolves text
 * through the Application, so no Activity reference is needed.
 */
package com.quamelio.peak.app.ui

import android.app.Application
import androidx.annotation.StringRes
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.quamelio.peak.common.util.threading.CoroutineDispatcherProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Provides a nice functionalities for launching coroutines on different threads easily.
 */
open class BaseAndroidViewModel(
    application: Application,
    protected val coroutineDispatcherProvider: CoroutineDispatcherProvider
) : AndroidViewModel(application) {

    /**
     * Unlike the other helpers, the block receives the coroutine's scope, so any coroutines it
     * launches become children of this job.
     */
    protected fun callOnIO(usecase: suspend CoroutineScope.() -> Unit) {
        viewModelScope.launch(coroutineDispatcherProvider.io) {
            usecase()
        }
    }

    protected fun callOnMain(usecase: suspend () -> Unit) {
        viewModelScope.launch(coroutineDispatcherProvider.main) {
            usecase()
        }
    }

    protected fun callOnComputation(usecase: suspend () -> Unit) {
        viewModelScope.launch(coroutineDispatcherProvider.computation) {
            usecase()
        }
    }

    protected fun callOnUnconfined(usecase: suspend () -> Unit) {
        viewModelScope.launch(coroutineDispatcherProvider.unconfined) {
            usecase()
        }
    }

    protected fun getString(@StringRes id: Int, vararg args: Any): String {
        return getApplication<Application>().getString(id, *args)
    }
}
