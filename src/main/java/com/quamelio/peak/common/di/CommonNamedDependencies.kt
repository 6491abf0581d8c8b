package com.quamelio.peak.common.di

/**
 * These strings are qualifier keys; a binding and every place that injects it must use the same
 * value.
 */
object CommonNamedDependencies {
    /**
     * Default Coroutine scopes that will trigger the cancellation of all running Jobs when an exception occurs.
     */
    const val APPLICATION_SCOPE = "CoroutineScopeForApplication"
    const val COROUTINE_SCOPE = "CoroutineScopeForClass"

    /**
     * Variants of [APPLICATION_SCOPE] and [COROUTINE_SCOPE] where the lifecycle of the children [Job]s are independent from each other.
     * This means that, for example, an exception raised from another children [Job] won't cancel the current children [Job].
     */
    const val SUPERVISOR_SCOPE = "SupervisorCoroutineScopeForClass"
}
