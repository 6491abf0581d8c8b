package com.quamelio.peak.app.ui.insights.percentile;

import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

/** Generated **/
public final class PercentileCompareSelectionActivity__MemberInjector implements MemberInjector<PercentileCompareSelectionActivity> {
  public MemberInjector superMemberInjector = new SHRBaseActivity__MemberInjector();

  @Override
  public void inject(PercentileCompareSelectionActivity target, Scope scope) {
    // PercentileCompareSelectionActivity declares no injected field of its own; only the
    // SHRBaseActivity fields are set.
    this.superMemberInjector.inject(target, scope);
  }
}
