/*
 * Fills ResetProgressActivity's injected fields from a scope. It first runs the SHRBaseActivity
 * injector for the fields declared on the base class, then looks up resetUserProgressUseCase by
 * its class.
 */
package com.quamelio.peak.app.ui.settings.profile.reset;

import com.quamelio.peak.app.domain.user.usecase.ResetUserProgressUseCase;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class ResetProgressActivity__MemberInjector implements MemberInjector<ResetProgressActivity> {
  private MemberInjector<SHRBaseActivity> superMemberInjector = new SHRBaseActivity__MemberInjector();

  @Override
  public void inject(ResetProgressActivity target, Scope scope) {
    // The superclass fields are set first, so the base activity's dependencies are in place before
    // the subclass's own field.
    this.superMemberInjector.inject(target, scope);
    target.resetUserProgressUseCase = (ResetUserProgressUseCase) scope.getInstance(ResetUserProgressUseCase.class);
  }
}
