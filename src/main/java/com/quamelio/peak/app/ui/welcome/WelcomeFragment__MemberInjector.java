/*
 * Fills the injected fields of a WelcomeFragment from a Toothpick scope. The base-fragment
 * injector runs first, so inherited fields are set before the eight fields declared for the
 * welcome screen. Each of those eight is looked up by class in the same scope.
 */
package com.quamelio.peak.app.ui.welcome;

import com.quamelio.peak.app.analytics.FirebaseAnalyticsLogger;
import com.quamelio.peak.app.flowcontroller.SHRFTUEController;
import com.quamelio.peak.app.ftuegrouping.analytics.TutorialStepTracker;
import com.quamelio.peak.app.ftuegrouping.flow.GroupedFtueEntry;
import com.quamelio.peak.app.model.advertising.service.SHRAdConsentService;
import com.quamelio.peak.app.model.dynamicScreen.IntroBenefitsConfigProvider;
import com.quamelio.peak.app.model.user.service.IUserService;
import com.quamelio.peak.app.ui.common.UrlTagHandler;
import com.quamelio.peak.app.ui.ftuev2.screens.BaseFtueFragment;
import com.quamelio.peak.app.ui.ftuev2.screens.BaseFtueFragment__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class WelcomeFragment__MemberInjector implements MemberInjector<WelcomeFragment> {
  /**
   * Created with this injector and reused on every inject call; it sets the fields that
   * WelcomeFragment inherits from BaseFtueFragment.
   */
  private MemberInjector<BaseFtueFragment> superMemberInjector = new BaseFtueFragment__MemberInjector();

  @Override 
  public void inject(WelcomeFragment target, Scope scope) {
    this.superMemberInjector.inject(target, scope);
    // These fields are assigned directly, so they must stay accessible from this package and
    // cannot be private.
    target.ftueController = scope.getInstance(SHRFTUEController.class);
    target.urlTagHandler = scope.getInstance(UrlTagHandler.class);
    target.adConsentService = scope.getInstance(SHRAdConsentService.class);
    target.userService = scope.getInstance(IUserService.class);
    target.firebaseAnalyticsLogger = scope.getInstance(FirebaseAnalyticsLogger.class);
    target.introBenefitsConfigProvider = scope.getInstance(IntroBenefitsConfigProvider.class);
    target.groupedFtueEntry = scope.getInstance(GroupedFtueEntry.class);
    target.stepTracker = scope.getInstance(TutorialStepTracker.class);
  }
}
