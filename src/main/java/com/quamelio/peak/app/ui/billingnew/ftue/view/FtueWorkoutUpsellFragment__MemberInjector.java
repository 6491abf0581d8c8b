/*
 * Injects an FtueWorkoutUpsellFragment by first running the BaseFtueFragment injector on it and
 * then setting its one own field, urlTagHandler, from the same Toothpick scope.
 */
package com.quamelio.peak.app.ui.billingnew.ftue.view;

import com.quamelio.peak.app.ui.ftuev2.screens.BaseFtueFragment;

import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings({ "unchecked", "rawtypes" })
public final class FtueWorkoutUpsellFragment__MemberInjector implements MemberInjector<FtueWorkoutUpsellFragment> {
  private  MemberInjector<BaseFtueFragment> superMemberInjector = new com.quamelio.peak.app.ui.ftuev2.screens.BaseFtueFragment__MemberInjector();

  @Override public void inject(FtueWorkoutUpsellFragment target, Scope scope) {
    // Must run first so the inherited fields are filled before the subclass field.
    superMemberInjector.inject(target, scope);
    target.urlTagHandler = scope.getInstance(com.quamelio.peak.app.ui.common.UrlTagHandler.class);
  }
}
