/*
 * Fills a SplashActivity by first running the SHRBaseActivity injector on the same target and
 * scope, then assigning the nine fields SplashActivity declares, each resolved by type from that
 * scope.
 */
package com.quamelio.peak.app.ui.general;

import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

// Do not modify this file. This file was automatically generated from the toothpick compiler.
public final class SplashActivity__MemberInjector implements MemberInjector<SplashActivity> {
  /**
   * Shared across calls and holds no state of its own, so one instance serves every target.
   */
  private MemberInjector<SHRBaseActivity> superMemberInjector = new SHRBaseActivity__MemberInjector();

  @Override
  public void inject(SplashActivity target, Scope scope) {
    // Base-class fields are set before the subclass ones, so both levels are read from the same
    // scope in one pass.
    superMemberInjector.inject(target, scope);
    // Fields are written directly from outside the class, so they must stay non-private; a field
    // made private would no longer be reachable here.
    target.ftueController = scope.getInstance(com.quamelio.peak.app.flowcontroller.SHRFTUEController.class);
    // IDevConsoleController is an interface, so this lookup needs a binding for it in this scope
    // or a parent scope.
    target.devConsoleController = scope.getInstance(com.quamelio.peak.app.flowcontroller.devconsole.IDevConsoleController.class);
    // The field named router is filled with whatever the scope holds for SHRNavigationObserver.
    target.router = scope.getInstance(com.quamelio.peak.app.navigation.SHRNavigationObserver.class);
    target.connectivityController = scope.getInstance(com.quamelio.peak.app.model.notification.connectivity.SHRConnectivityController.class);
    // sharedPref receives the scope's SharedPreferenceWorkoutConfig instance.
    target.sharedPref = scope.getInstance(com.quamelio.peak.app.domain.workout.usecase.SharedPreferenceWorkoutConfig.class);
    target.firebaseArticleProvider = scope.getInstance(com.quamelio.peak.app.model.article.provider.FirebaseArticleProvider.class);
    target.googleBillingSkuDetailsFactory = scope.getInstance(com.quamelio.peak.data.billing.remote.google.GoogleBillingSkuDetailsFactory.class);
    target.dynamicScreenConfigProvider = scope.getInstance(com.quamelio.peak.app.model.dynamicScreen.AndroidDynamicScreenConfigProvider.class);
    target.dynamicScreenSyncManager = scope.getInstance(com.quamelio.peak.app.model.dynamicScreen.DynamicScreenSyncManager.class);
  }
}
