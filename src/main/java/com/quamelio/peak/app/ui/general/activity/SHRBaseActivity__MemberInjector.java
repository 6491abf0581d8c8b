/*
 * Assigns the eleven injected fields of SHRBaseActivity from a scope, resolving each by its
 * declared type. The subclass injectors for SplashActivity and SHRBottomNavBarActivity call this
 * first, so every activity gets these base fields before its own.
 */
package com.quamelio.peak.app.ui.general.activity;

import toothpick.MemberInjector;
import toothpick.Scope;

// Do not modify this file. This file was automatically generated from the toothpick compiler.
public final class SHRBaseActivity__MemberInjector implements MemberInjector<SHRBaseActivity> {
  @Override
  public void inject(SHRBaseActivity target, Scope scope) {
    // IUserService, IAdService, IABTestingDispatcher, IShortcutsController and IAnalyticsService
    // are interfaces and resolve only through bindings in this scope or a parent.
    target.userService = scope.getInstance(com.quamelio.peak.app.model.user.service.IUserService.class);
    target.adService = scope.getInstance(com.quamelio.peak.app.model.advertising.service.IAdService.class);
    target.testingDispatcher = scope.getInstance(com.quamelio.peak.app.model.abtesting.dispatcher.IABTestingDispatcher.class);
    target.shortcutsConfigRepository = scope.getInstance(com.quamelio.peak.app.model.shortcuts.SHRShortcutsConfigRepository.class);
    target.shortcutsFactory = scope.getInstance(com.quamelio.peak.app.model.shortcuts.SHRShortcutsFactory.class);
    target.shortcutsController = scope.getInstance(com.quamelio.peak.app.model.shortcuts.IShortcutsController.class);
    target.analyticsService = scope.getInstance(com.quamelio.peak.domain.analytics.service.IAnalyticsService.class);
    target.firebaseAnalyticsLogger = scope.getInstance(com.quamelio.peak.app.analytics.FirebaseAnalyticsLogger.class);
    // The remaining types are requested by concrete class, such as SHRSessionManager and the two
    // rate-us types.
    target.sessionManager = scope.getInstance(com.quamelio.peak.app.rpc.SHRSessionManager.class);
    target.rateUsSessionTracker = scope.getInstance(com.quamelio.peak.app.flowcontroller.rateus.RateUsSessionTracker.class);
    target.rateUsController = scope.getInstance(com.quamelio.peak.app.flowcontroller.rateus.RateUsController.class);
  }
}
