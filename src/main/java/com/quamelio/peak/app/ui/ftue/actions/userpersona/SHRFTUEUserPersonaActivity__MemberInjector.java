/*
 * Fills the injected fields of a SHRFTUEUserPersonaActivity from a Toothpick scope. It runs the
 * base activity's injector first, then resolves the persona, the FTUE controller and the analytics
 * service into the activity.
 */
package com.quamelio.peak.app.ui.ftue.actions.userpersona;

import com.quamelio.peak.app.flowcontroller.SHRFTUEController;
import com.quamelio.peak.app.model.ftue.UserPersona;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity__MemberInjector;

import shared.app.core.modules.services.analytics.tracking.AnalyticsService;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRFTUEUserPersonaActivity__MemberInjector implements MemberInjector<SHRFTUEUserPersonaActivity> {
  public MemberInjector superMemberInjector = new SHRBaseActivity__MemberInjector();

  @Override public void inject(SHRFTUEUserPersonaActivity target, Scope scope) {
    // Base-class fields are injected before this class's own fields.
    superMemberInjector.inject(target, scope);

    target.userPersona = scope.getInstance(UserPersona.class);
    target.ftueController = scope.getInstance(SHRFTUEController.class);
    target.analyticsService = scope.getInstance(AnalyticsService.class);
  }
}
