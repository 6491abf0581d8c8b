/*
 * Registers three named CoroutineScope bindings with Toothpick, each backed by its own provider
 * class, so each injection point chooses a scope by name.
 */
package com.quamelio.peak.data.common.di

import kotlinx.coroutines.CoroutineScope
import toothpick.config.Module

class CommonDataDependencyModule: Module() {

    init {
        // All three bindings share the CoroutineScope type, so consumers must request these exact
        // name strings to get the intended scope.
        bind(CoroutineScope::class.java).withName("CoroutineScopeForApplication").toProvider(ApplicationCoroutineScopeProvider::class.java)
        bind(CoroutineScope::class.java).withName("CoroutineScopeForClass").toProvider(SingleClassCoroutineScopeProvider::class.java)
        bind(CoroutineScope::class.java).withName("SupervisorCoroutineScopeForClass").toProvider(SingleClassSupervisorCoroutineScopeProvider::class.java)
    }
}
