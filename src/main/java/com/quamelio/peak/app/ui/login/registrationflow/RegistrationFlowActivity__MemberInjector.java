/*
 * Fills a RegistrationFlowActivity's fields from a Toothpick scope. The fields inherited from
 * SHRBaseAuthActivity are set first through that class's injector, then the analytics use case and
 * the user-details holder declared here.
 */
package com.quamelio.peak.app.ui.login.registrationflow;

import com.quamelio.peak.app.domain.ftuev2.usecase.SendFtueAnalyticsUseCase;
import com.quamelio.peak.app.model.user.details.UserDetailsHolder;
import com.quamelio.peak.app.ui.login.SHRBaseAuthActivity;
import com.quamelio.peak.app.ui.login.SHRBaseAuthActivity__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class RegistrationFlowActivity__MemberInjector implements MemberInjector<RegistrationFlowActivity> {
  private MemberInjector<SHRBaseAuthActivity> superMemberInjector =
      new SHRBaseAuthActivity__MemberInjector();

  @Override
  public void inject(RegistrationFlowActivity target, Scope scope) {
    // Skipping this call would leave the inherited SHRBaseAuthActivity fields unset. It runs
    // before the subclass assignments.
    superMemberInjector.inject(target, scope);
    target.sendFtueAnalyticsUseCase =
        scope.getInstance(SendFtueAnalyticsUseCase.class);
    target.userDetailsHolder =
        scope.getInstance(UserDetailsHolder.class);
  }
}
