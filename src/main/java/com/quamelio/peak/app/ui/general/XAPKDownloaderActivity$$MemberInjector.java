/*
 * Fills XAPKDownloaderActivity's injected fields: first those declared on SHRBaseActivity, through
 * its own injector, then analyticsService from the scope.
 */
package com.quamelio.peak.app.ui.general;

import com.quamelio.peak.app.model.analytics.service.AnalyticsService;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity$$MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class XAPKDownloaderActivity$$MemberInjector implements MemberInjector<XAPKDownloaderActivity> {
    private MemberInjector superMemberInjector = new SHRBaseActivity$$MemberInjector();

  @Override public final void inject(XAPKDownloaderActivity target, Scope scope) {
    // Superclass fields are injected before the subclass's own field.
    this.superMemberInjector.inject(target, scope);
    target.analyticsService = scope.getInstance(AnalyticsService.class);
  }
}
