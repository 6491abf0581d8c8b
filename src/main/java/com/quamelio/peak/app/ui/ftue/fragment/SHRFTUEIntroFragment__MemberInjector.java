/*
 * Sets the intro fragment's testingDispatcher from a Toothpick scope. No base injector runs, so
 * only this field is filled.
 */
package com.quamelio.peak.app.ui.ftue.fragment;

import shared.app.core.modules.services.abtesting.dispatch.TestingDispatcher;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRFTUEIntroFragment__MemberInjector implements MemberInjector<SHRFTUEIntroFragment> {
  @Override public void inject(SHRFTUEIntroFragment target, Scope scope) {
    target.testingDispatcher = scope.getInstance(TestingDispatcher.class);
  }
}
