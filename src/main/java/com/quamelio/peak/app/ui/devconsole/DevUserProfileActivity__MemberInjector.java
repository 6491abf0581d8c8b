/*
 * Injects a DevUserProfileActivity from a Toothpick scope. The base-activity injector fills
 * inherited members first. Then a PurchasesRepository and an IsUserNewWorkoutUseCase are each
 * looked up in the same scope and assigned to purchasesRepository and isUserNewWorkoutUseCase, in
 * that order.
 */
package com.quamelio.peak.app.ui.devconsole;

import com.quamelio.peak.app.domain.user.usecase.IsUserNewWorkoutUseCase;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity__MemberInjector;
import com.quamelio.peak.domain.billing.repository.PurchasesRepository;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class DevUserProfileActivity__MemberInjector implements MemberInjector<DevUserProfileActivity> {
  private MemberInjector<SHRBaseActivity> superMemberInjector = new SHRBaseActivity__MemberInjector();

  @Override public void inject(DevUserProfileActivity target, Scope scope) {
    this.superMemberInjector.inject(target, scope);
    target.purchasesRepository = scope.getInstance(PurchasesRepository.class);
    target.isUserNewWorkoutUseCase = scope.getInstance(IsUserNewWorkoutUseCase.class);
  }
}
