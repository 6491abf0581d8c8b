/*
 * Sets the fragment's testingDispatcher field to the IABTestingDispatcher that the given Toothpick
 * scope provides.
 */
package com.quamelio.peak.app.ui.games;

import com.quamelio.peak.app.model.abtesting.dispatcher.IABTestingDispatcher;

import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class RanksExplanationFragment__MemberInjector implements MemberInjector<RanksExplanationFragment> {
  @Override public void inject(RanksExplanationFragment target, Scope scope) {
    target.testingDispatcher = scope.getInstance(IABTestingDispatcher.class);

  }
}
