/*
 * Supplies a BaseSplashActivity with its dependencies. inject asks the given Toothpick scope for
 * an instance of each of ten types and assigns it to the matching field, in a fixed order and with
 * no superclass injector. Each lookup is made unconditionally, so the scope has to be able to
 * resolve every one of these types.
 */
package com.quamelio.peak.app.ui.general;

import com.quamelio.peak.app.SHRAppExceptionHandler;
import com.quamelio.peak.app.flowcontroller.SHRFTUEController;
import com.quamelio.peak.app.flowcontroller.billing.SHRBillingController;
import com.quamelio.peak.app.model.notification.connectivity.SHRConnectivityController;
import com.quamelio.peak.app.model.pckg.downloader.SHRResourcePackageLog;
import com.quamelio.peak.app.navigation.SHRNavigationObserver;

import common.shared.app.core.dev.console.DevConsoleController;
import common.shared.app.core.model.testing.dispatch.TestingDispatcher;
import common.shared.app.core.model.partner.integration.controller.PartnerController;
import common.shared.app.core.model.partner.integration.service.PartnerService;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class BaseSplashActivity__MemberInjector implements MemberInjector<BaseSplashActivity> {
  @Override
  public void inject(BaseSplashActivity target, Scope scope) {
    target.ftueController = scope.getInstance(SHRFTUEController.class);
    target.devConsoleController = scope.getInstance(DevConsoleController.class);
    target.partnerService = scope.getInstance(PartnerService.class);
    target.billingController = scope.getInstance(SHRBillingController.class);
    // The field named router receives the SHRNavigationObserver instance.
    target.router = scope.getInstance(SHRNavigationObserver.class);
    target.partnerController = scope.getInstance(PartnerController.class);
    target.connectivityController = scope.getInstance(SHRConnectivityController.class);
    target.appExceptionHandler = scope.getInstance(SHRAppExceptionHandler.class);
    target.resourcePackageLog = scope.getInstance(SHRResourcePackageLog.class);
    target.testingDispatcher = scope.getInstance(TestingDispatcher.class);
  }
}
