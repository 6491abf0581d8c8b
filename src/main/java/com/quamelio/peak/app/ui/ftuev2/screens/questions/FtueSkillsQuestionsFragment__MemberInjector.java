/*
 * Fills FtueSkillsQuestionsFragment from a Toothpick scope in two steps. It reuses
 * BaseFtueFragment__MemberInjector from the parent screens package for the shared fields. It then
 * sets the home ads preload manager, the Firebase analytics logger and the dynamic screen config
 * provider.
 */
package com.quamelio.peak.app.ui.ftuev2.screens.questions;

import com.quamelio.peak.app.analytics.FirebaseAnalyticsLogger;
import com.quamelio.peak.app.domain.ads.HomeAdsPreloadManager;
import com.quamelio.peak.app.model.dynamicScreen.AndroidDynamicScreenConfigProvider;
import com.quamelio.peak.app.ui.ftuev2.screens.BaseFtueFragment;
import com.quamelio.peak.app.ui.ftuev2.screens.BaseFtueFragment__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class FtueSkillsQuestionsFragment__MemberInjector implements MemberInjector<FtueSkillsQuestionsFragment> {
  private MemberInjector<BaseFtueFragment> superMemberInjector = new BaseFtueFragment__MemberInjector();

  @Override public void inject(FtueSkillsQuestionsFragment target, Scope scope) {
    // The base injector runs first, so the screen provider and analytics use case are set before
    // the fields that only this fragment declares.
    this.superMemberInjector.inject(target, scope);
    target.homeAdsPreloadManager = (HomeAdsPreloadManager) scope.getInstance(HomeAdsPreloadManager.class);
    target.firebaseAnalyticsLogger = (FirebaseAnalyticsLogger) scope.getInstance(FirebaseAnalyticsLogger.class);
    target.dynamicScreenConfigProvider = (AndroidDynamicScreenConfigProvider) scope.getInstance(AndroidDynamicScreenConfigProvider.class);
  }
}
