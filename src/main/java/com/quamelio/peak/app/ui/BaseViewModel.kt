/*
 * Gives view models without Application access the same launch helpers: each callOn* method starts
 * its block in viewModelScope on the provider's dispatcher, returns at once, and the work is
 * cancelled when the view model is cleared.
 */
package com.quamelio.peak.app.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quamelio.peak.common.util.threading.CoroutineDispatcherProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

open class BaseViewModel(
    protected val coroutineDispatcherProvider: CoroutineDispatcherProvider
) : ViewModel() {

    /**
     * The block runs with the launched coroutine as its receiver scope, so launch or async calls
     * inside it become children of that job.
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
}
