/*
 * Injects a DevGoogleConsentAdsUtilsActivity from a Toothpick scope. Base-activity fields are set
 * first via the SHRBaseActivity injector. Then the developer console controller and the ad consent
 * service are both resolved by class from the given scope.
 */
package com.quamelio.peak.app.ui.devconsole;

import com.quamelio.peak.app.flowcontroller.devconsole.IDevConsoleController;
import com.quamelio.peak.app.model.advertising.service.SHRAdConsentService;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class DevGoogleConsentAdsUtilsActivity__MemberInjector
  implements MemberInjector<DevGoogleConsentAdsUtilsActivity> {
  private MemberInjector<SHRBaseActivity> superMemberInjector = new SHRBaseActivity__MemberInjector();

  @Override public void inject(DevGoogleConsentAdsUtilsActivity target, Scope scope) {
    // Leaves the inherited fields to the parent's injector, because this class assigns none of
    // them itself.
    this.superMemberInjector.inject(target, scope);
    target.devConsoleController = scope.getInstance(IDevConsoleController.class);
    target.adConsentService = scope.getInstance(SHRAdConsentService.class);
  }
}
