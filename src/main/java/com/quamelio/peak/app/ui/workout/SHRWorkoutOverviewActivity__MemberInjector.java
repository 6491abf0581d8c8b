/*
 * Injects a SHRWorkoutOverviewActivity. It first runs the base overview injector, which in turn
 * runs the SHRBaseActivity one. It then adds four services resolved from the same scope.
 */
package com.quamelio.peak.app.ui.workout;

import com.quamelio.peak.app.model.abtesting.ComeBackTomorrowService;
import com.quamelio.peak.app.model.billing.benefit.SHRBenefitsService;

import com.quamelio.peak.core.domain.summary.service.WorkoutSummaryService;
import com.quamelio.peak.core.domain.b2b.partner.controller.PartnerController;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRWorkoutOverviewActivity__MemberInjector
  implements MemberInjector<SHRWorkoutOverviewActivity>
{
  public MemberInjector superMemberInjector = new SHRBaseWorkoutOverviewActivity__MemberInjector();
  
  @Override
  public void inject(SHRWorkoutOverviewActivity target, Scope scope)
  {
    // This must come before the four lookups below. The base-class fields come only from the
    // parent chain; these lines add just the subclass fields.
    superMemberInjector.inject(target, scope);
    target.workoutSummaryService = scope.getInstance(WorkoutSummaryService.class);
    target.partnerController = scope.getInstance(PartnerController.class);
    target.benefitsService = scope.getInstance(SHRBenefitsService.class);
    target.comeBackTomorrowService = scope.getInstance(ComeBackTomorrowService.class);
  }
}
