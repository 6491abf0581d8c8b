/*
 * Fills the injected fields of an SHRRateUsDialog from a Toothpick scope. The fields declared by
 * SHRBaseDialogFragment are filled first by that class's own injector, then the flow controller
 * and the analytics logger are set.
 */
package com.quamelio.peak.app.ui.rateus;

import com.quamelio.peak.app.ui.general.fragment.SHRBaseDialogFragment;

import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class SHRRateUsDialog__MemberInjector implements MemberInjector<SHRRateUsDialog> {
  private MemberInjector<SHRBaseDialogFragment> superMemberInjector =
      new com.quamelio.peak.app.ui.general.fragment.SHRBaseDialogFragment__MemberInjector();

  @Override public void inject(SHRRateUsDialog target, Scope scope) {
    // The base-class fields are injected first, so the parent's dependencies are in place before
    // the subclass fields are set.
    this.superMemberInjector.inject(target, scope);
    // Each field is resolved by its class through scope.getInstance and then cast to the field's
    // type.
    target.flowController = (com.quamelio.peak.app.flowcontroller.rateus.SHRRateUsFlowController) scope.getInstance(com.quamelio.peak.app.flowcontroller.rateus.SHRRateUsFlowController.class);
    target.firebaseAnalyticsLogger = (com.quamelio.peak.app.analytics.FirebaseAnalyticsLogger) scope.getInstance(com.quamelio.peak.app.analytics.FirebaseAnalyticsLogger.class);
  }
}
