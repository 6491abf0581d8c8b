/*
 * Toothpick calls inject() to fill the fragment's testingDispatcher field with the
 * IABTestingDispatcher instance held by the given scope.
 */
package com.quamelio.peak.app.ui.general.fragment;

import com.quamelio.peak.app.model.abtesting.dispatcher.IABTestingDispatcher;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRBaseDialogFragment__MemberInjector implements MemberInjector<SHRBaseDialogFragment> {
  @Override public void inject(SHRBaseDialogFragment target, Scope scope) {
    target.testingDispatcher = scope.getInstance(IABTestingDispatcher.class);
  }
}
