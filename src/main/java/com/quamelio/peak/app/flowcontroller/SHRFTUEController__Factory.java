/*
 * Builds the single shared SHRFTUEController for the Toothpick injector. Its target scope is the
 * root scope, and its scope and singleton flags are true. The injector therefore makes one
 * instance, keeps it in the root scope and hands that same object to every scope that asks. All
 * eighteen constructor dependencies are looked up in the root scope, one after another, before the
 * constructor runs.
 */
package com.quamelio.peak.app.flowcontroller;

import android.content.Context;

import com.quamelio.peak.app.analytics.FirebaseAnalyticsLogger;
import com.quamelio.peak.app.domain.ftuev2.usecase.SendFtueAnalyticsUseCase;
import com.quamelio.peak.app.flowcontroller.statistics.SHRStatisticsController;
import com.quamelio.peak.app.ftuegrouping.flow.GroupedFtueEntry;
import com.quamelio.peak.app.model.advertising.service.SHRAdConsentService;
import com.quamelio.peak.app.model.ftue.actions.FtueActionsSequence;
import com.quamelio.peak.app.model.ftue.guest.login.GuestLoginRepository;
import com.quamelio.peak.app.model.ftue.helper.SHRFTUEHelper;
import com.quamelio.peak.app.model.gamescorecard.service.ISHRGameScoreCardService;
import com.quamelio.peak.app.model.language.ILocaleService;
import com.quamelio.peak.app.model.onboarding.SHROnboardingController;
import com.quamelio.peak.app.model.user.service.IUserService;
import com.quamelio.peak.app.rpc.SHRSessionManager;
import com.quamelio.peak.app.rpc.authentication.AuthenticationRequestManager;
import com.quamelio.peak.app.util.version.AppVersionHelper;

import toothpick.Factory;
import toothpick.Scope;

public final class SHRFTUEController__Factory implements Factory<SHRFTUEController> {
  @Override
  public SHRFTUEController createInstance(Scope scope) {
    // Lookups go to the root scope, not the requesting one, so bindings that exist only in a child
    // scope are never seen here. An exception from any lookup propagates, and no controller is
    // built.
    Scope toothpick_newScopeAnnotated = getTargetScope(scope);
    // Context comes from the root binding, so a child scope's Context binding does not reach this
    // controller.
    Context context = toothpick_newScopeAnnotated.getInstance(Context.class);
    DeepLinkingController deepLinkingController = toothpick_newScopeAnnotated.getInstance(DeepLinkingController.class);
    SHRSessionManager sessionManager = toothpick_newScopeAnnotated.getInstance(SHRSessionManager.class);
    AuthenticationRequestManager authenticationRequestManager = toothpick_newScopeAnnotated.getInstance(AuthenticationRequestManager.class);
    IUserService userService = toothpick_newScopeAnnotated.getInstance(IUserService.class);
    SHRStatisticsController statisticsController = toothpick_newScopeAnnotated.getInstance(SHRStatisticsController.class);
    SHROnboardingController onboardingController = toothpick_newScopeAnnotated.getInstance(SHROnboardingController.class);
    ISHRGameScoreCardService gameScoreCardService = toothpick_newScopeAnnotated.getInstance(ISHRGameScoreCardService.class);
    FtueActionsSequence ftueActionsSequence = toothpick_newScopeAnnotated.getInstance(FtueActionsSequence.class);
    SHRFTUEHelper ftueHelper = toothpick_newScopeAnnotated.getInstance(SHRFTUEHelper.class);
    DevFTUEHelper devFtueHelper = toothpick_newScopeAnnotated.getInstance(DevFTUEHelper.class);
    GuestLoginRepository guestLoginRepository = toothpick_newScopeAnnotated.getInstance(GuestLoginRepository.class);
    AppVersionHelper appVersionHelper = toothpick_newScopeAnnotated.getInstance(AppVersionHelper.class);
    // This lookup also goes through the root scope. When SendFtueAnalyticsUseCase is built by its
    // factory, that factory resolves in the scope it is given, so its mapper, user service and
    // logger come from the root scope too.
    SendFtueAnalyticsUseCase sendFtueAnalyticsUseCase = toothpick_newScopeAnnotated.getInstance(SendFtueAnalyticsUseCase.class);
    SHRAdConsentService shrAdConsentService = toothpick_newScopeAnnotated.getInstance(SHRAdConsentService.class);
    FirebaseAnalyticsLogger firebaseAnalyticsLogger = toothpick_newScopeAnnotated.getInstance(FirebaseAnalyticsLogger.class);
    GroupedFtueEntry groupedFtueEntry = toothpick_newScopeAnnotated.getInstance(GroupedFtueEntry.class);
    ILocaleService localeService = toothpick_newScopeAnnotated.getInstance(ILocaleService.class);
    // The eighteen arguments follow the constructor's parameter order exactly, from context
    // through localeService. Because every argument has a distinct type, a swap would not compile.
    SHRFTUEController shrFTUEController = new SHRFTUEController(context, deepLinkingController, sessionManager, authenticationRequestManager, userService, statisticsController, onboardingController, gameScoreCardService, ftueActionsSequence, ftueHelper, devFtueHelper, guestLoginRepository, appVersionHelper, sendFtueAnalyticsUseCase, shrAdConsentService, firebaseAnalyticsLogger, groupedFtueEntry, localeService);
    return shrFTUEController;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Returning the root scope instead of the caller's scope is what makes this instance shared
    // across the whole scope tree.
    return scope.getRootScope();
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return true;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    // Together with the scope flag, this makes the injector cache the first instance it builds.
    // The releasable flags stay false.
    return true;
  }
}
