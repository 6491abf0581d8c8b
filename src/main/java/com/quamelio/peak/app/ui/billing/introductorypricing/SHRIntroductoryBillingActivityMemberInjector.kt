/*
 * Fills the activity's three lateinit dependencies from a Toothpick scope. The base-class injector
 * runs first, so members declared in the merged-upsell base activity are set before this class's
 * own. Each dependency is then looked up by its class in the same scope. Without this injection,
 * bindViews would throw on its first read of benefitsFactory, and the maybe-later handler on its
 * read of ftueController.
 */
package com.quamelio.peak.app.ui.billing.introductorypricing

import com.quamelio.peak.app.flowcontroller.SHRFTUEController
import com.quamelio.peak.app.model.billing.benefit.SHRBenefitsFactory
import com.quamelio.peak.app.ui.billing.introductorypricing.presenter.SHRIntroductoryScreenPresenter
import com.quamelio.peak.app.ui.billing.upsell.SHRBaseMergedUpsellActivity
import com.quamelio.peak.app.ui.billing.upsell.`SHRBaseMergedUpsellActivity$$MemberInjector`

import toothpick.MemberInjector
import toothpick.Scope

class `SHRIntroductoryBillingActivity$$MemberInjector` : MemberInjector<SHRIntroductoryBillingActivity> {

    private var superMemberInjector: MemberInjector<SHRBaseMergedUpsellActivity> = `SHRBaseMergedUpsellActivity$$MemberInjector`()

    override fun inject(target: SHRIntroductoryBillingActivity, scope: Scope) {
        superMemberInjector.inject(target, scope)
        target.benefitsFactory = scope.getInstance(SHRBenefitsFactory::class.java)
        target.ftueController = scope.getInstance(SHRFTUEController::class.java)
        target.introductoryScreenPresenter = scope.getInstance(SHRIntroductoryScreenPresenter::class.java)
    }

}
