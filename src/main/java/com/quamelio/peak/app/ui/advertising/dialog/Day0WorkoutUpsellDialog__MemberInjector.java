/*
 * Injects a Day0WorkoutUpsellDialog in two steps. First the RewardedVideoOrUpsellDialog injector
 * fills the inherited fields, then this dialog's own analyticsService is set.
 */
package com.quamelio.peak.app.ui.advertising.dialog;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class Day0WorkoutUpsellDialog__MemberInjector implements MemberInjector<com.quamelio.peak.app.ui.advertising.dialog.Day0WorkoutUpsellDialog> {
  private MemberInjector<com.quamelio.peak.app.ui.advertising.dialog.RewardedVideoOrUpsellDialog> superMemberInjector = new com.quamelio.peak.app.ui.advertising.dialog.RewardedVideoOrUpsellDialog__MemberInjector();
  @Override
  public void inject(com.quamelio.peak.app.ui.advertising.dialog.Day0WorkoutUpsellDialog target, Scope scope) {
    // The parent injector runs first, so the chain reaches the base dialog fragment's fields
    // before any subclass field.
    this.superMemberInjector.inject(target, scope);
    target.analyticsService = scope.getInstance(com.quamelio.peak.domain.analytics.service.IAnalyticsService.class);
  }
}
