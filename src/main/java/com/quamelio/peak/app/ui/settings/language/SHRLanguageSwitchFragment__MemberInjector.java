/*
 * Fills SHRLanguageSwitchFragment's LocaleService and AnalyticsService fields from the given
 * scope; no superclass injector runs, so only these two fields are set.
 */
package com.quamelio.peak.app.ui.settings.language;

import analytics.AnalyticsService;
import locale.LocaleService;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRLanguageSwitchFragment__MemberInjector implements MemberInjector<SHRLanguageSwitchFragment> {
  @Override public void inject(SHRLanguageSwitchFragment target, Scope scope) {
    target.localeService = scope.getInstance(LocaleService.class);
    target.analyticsService = scope.getInstance(AnalyticsService.class);
  }
}
