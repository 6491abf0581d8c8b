/*
 * Supplies an application-wide coroutine scope to the injector, with its coroutines running on the
 * computation dispatcher.
 */
package com.quamelio.peak.data.common.di

import com.quamelio.peak.common.util.threading.CoroutineDispatcherProvider
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

internal class ApplicationCoroutineScopeProvider @Inject constructor(
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider
) : Provider<CoroutineScope> {

    override fun get(): CoroutineScope{
        // With a SupervisorJob, a failing child does not cancel its siblings, and each get() call
        // builds a fresh scope.
        return CoroutineScope(SupervisorJob() + coroutineDispatcherProvider.computation)
    }
}
