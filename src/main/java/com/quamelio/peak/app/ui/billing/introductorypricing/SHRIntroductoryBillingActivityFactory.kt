/*
 * Toothpick factory that constructs the activity with its no-argument constructor and then fills
 * its injected fields through the member injector. It reports no scope annotations, so
 * getTargetScope hands back the given scope unchanged, and each createInstance call returns a new
 * instance.
 */
package com.quamelio.peak.app.ui.billing.introductorypricing

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class `SHRIntroductoryBillingActivity$$Factory` : Factory<SHRIntroductoryBillingActivity> {

    private val memberInjector: MemberInjector<SHRIntroductoryBillingActivity> = `SHRIntroductoryBillingActivity$$MemberInjector`()

    override fun createInstance(scope: Scope): SHRIntroductoryBillingActivity {
        val targetScope = getTargetScope(scope)
        val instance = SHRIntroductoryBillingActivity()
        memberInjector.inject(instance, targetScope)
        return instance
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
        return false
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }
}
