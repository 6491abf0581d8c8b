/*
 * Provides a scope with a plain Job and no dispatcher, so one failing child cancels the scope and
 * all its other children.
 */
package com.quamelio.peak.data.common.di

import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

internal class SingleClassCoroutineScopeProvider @Inject constructor() : Provider<CoroutineScope> {
    override fun get(): CoroutineScope {
        return CoroutineScope(Job())
    }
}
