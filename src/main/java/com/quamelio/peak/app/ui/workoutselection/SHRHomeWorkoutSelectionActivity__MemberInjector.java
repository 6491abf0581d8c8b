/*
 * Completes injection of a SHRHomeWorkoutSelectionActivity. It runs the base selection injector
 * first, which itself starts with the bottom-nav-bar injector. It then assigns ten home-screen
 * services from the same scope. Helpers such as SHRGameColorHelper, SHRCategoryFactory and
 * SHRAdController are resolved here rather than at the base selection level.
 */
package com.quamelio.peak.app.ui.workoutselection;

import com.quamelio.peak.app.flowcontroller.advertising.interstitial.controller.SHRInterstitialAdController;
import com.quamelio.peak.app.model.advertising.controller.SHRAdController;
import com.quamelio.peak.app.model.billing.crm.CRMCampaignProvider;
import com.quamelio.peak.app.model.featured.SHRGameOfTheDayService;
import com.quamelio.peak.app.model.user.details.UserDetailsHolder;
import com.quamelio.peak.app.util.colors.SHRGameColorHelper;
import com.quamelio.peak.app.util.version.SHRAppVersionHelper;
import com.quamelio.peak.common.games.model.category.SHRCategoryFactory;

import com.quamelio.peak.core.domain.referral.AnalyticsTracker;
import com.quamelio.peak.core.domain.locale.LocaleService;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRHomeWorkoutSelectionActivity__MemberInjector
  implements MemberInjector<SHRHomeWorkoutSelectionActivity>
{
  public MemberInjector superMemberInjector = new SHRBaseWorkoutSelectionActivity__MemberInjector();
  
  @Override
  public void inject(SHRHomeWorkoutSelectionActivity target, Scope scope)
  {
    // This must stay first. The home activity relies on the sixteen base selection fields and the
    // bottom-nav-bar fields being set before its own lookups.
    superMemberInjector.inject(target, scope);
    target.versionHelper = scope.getInstance(SHRAppVersionHelper.class);
    // The referralService field is filled from the AnalyticsTracker binding, so it holds whatever
    // object the scope binds to that type.
    target.referralService = scope.getInstance(AnalyticsTracker.class);
    target.localeService = scope.getInstance(LocaleService.class);
    target.gameColorHelper = scope.getInstance(SHRGameColorHelper.class);
    target.categoryFactory = scope.getInstance(SHRCategoryFactory.class);
    target.gameOfTheDayService = scope.getInstance(SHRGameOfTheDayService.class);
    target.adController = scope.getInstance(SHRAdController.class);
    target.interstitialAdController = scope.getInstance(SHRInterstitialAdController.class);
    target.crmCampaignProvider = scope.getInstance(CRMCampaignProvider.class);
    // This is the last assignment. Once it returns, every field named in all three injectors of
    // the chain has been set from the one scope.
    target.userDetailsHolder = scope.getInstance(UserDetailsHolder.class);
  }
}
