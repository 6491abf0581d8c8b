/*
 * Sets the testingDispatcher field of a SHRPBSExplanationFragment to whatever the given Toothpick
 * scope supplies for IABTestingDispatcher; the field must not be private for this assignment to
 * compile.
 */
package com.quamelio.peak.app.ui.insights.pbs;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRPBSExplanationFragment__MemberInjector implements  MemberInjector<com.quamelio.peak.app.ui.insights.pbs.SHRPBSExplanationFragment> {
  @Override public void inject(com.quamelio.peak.app.ui.insights.pbs.SHRPBSExplanationFragment target, Scope scope) {
    target.testingDispatcher = scope.getInstance(com.quamelio.peak.app.model.abtesting.dispatcher.IABTestingDispatcher.class);
  }
}
