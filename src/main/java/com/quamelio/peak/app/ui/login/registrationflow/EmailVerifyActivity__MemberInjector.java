/*
 * Fills an EmailVerifyActivity's injected fields from a Toothpick scope. The fields declared by
 * SHRBaseAuthActivity are set first by that class's own injector. After that come the analytics
 * use case, the screen-to-analytics mapper and the email sign-in service declared here.
 */
package com.quamelio.peak.app.ui.login.registrationflow;

import com.quamelio.peak.app.domain.ftuev2.analytics.FtueScreenToAnalyticsMapper;
import com.quamelio.peak.app.domain.ftuev2.usecase.SendFtueAnalyticsUseCase;
import com.quamelio.peak.app.ui.login.SHRBaseAuthActivity;
import com.quamelio.peak.app.ui.login.SHRBaseAuthActivity__MemberInjector;
import com.quamelio.peak.app.ui.login.SignInByEmailService;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class EmailVerifyActivity__MemberInjector implements MemberInjector<EmailVerifyActivity> {
  private MemberInjector<SHRBaseAuthActivity> superMemberInjector =
      new SHRBaseAuthActivity__MemberInjector();

  @Override
  public void inject(EmailVerifyActivity target, Scope scope) {
    // Without this call the inherited fields from SHRBaseAuthActivity would stay unset. Running it
    // first means every base field is ready before the subclass fields are assigned.
    superMemberInjector.inject(target, scope);
    target.sendFtueAnalyticsUseCase =
        scope.getInstance(SendFtueAnalyticsUseCase.class);
    target.mapper =
        scope.getInstance(FtueScreenToAnalyticsMapper.class);
    target.signInByEmailService =
        scope.getInstance(SignInByEmailService.class);
  }
}
