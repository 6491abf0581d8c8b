/*
 * Toothpick factory that builds ChurnExperimentService from the Context bound in the root scope.
 */
package com.quamelio.peak.app.model.abtesting

import android.content.Context
import toothpick.Factory
import toothpick.Scope

class `ChurnExperimentService$$Factory` : Factory<ChurnExperimentService> {
    override fun createInstance(scope: Scope): ChurnExperimentService {
        return ChurnExperimentService(getTargetScope(scope).getInstance(
            Context::class.java))
    }

    /**
     * Both the Context lookup and the scope annotation use the root scope, so hasScopeAnnotation
     * returning true ties the instance to that scope.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope.rootScope
    }

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return true
    }
}
