/*
 * Provides a scope with a SupervisorJob and no dispatcher, so children fail independently, and
 * each get() call returns a new scope.
 */
package com.quamelio.peak.data.common.di

import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

internal class SingleClassSupervisorCoroutineScopeProvider @Inject constructor() : Provider<CoroutineScope> {

    override fun get() : CoroutineScope{
        return CoroutineScope(SupervisorJob())
    }

}
