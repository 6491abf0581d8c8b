/*
 * Fills AllGamesActivity's injectable fields from a Toothpick scope, first delegating to the
 * SHRBottomNavBarActivity injector so inherited fields are set, then assigning adController.
 */
package com.quamelio.peak.app.compose;

import com.quamelio.peak.app.model.advertising.controller.SHRAdController;
import com.quamelio.peak.app.ui.general.activity.SHRBottomNavBarActivity;
import com.quamelio.peak.app.ui.general.activity.SHRBottomNavBarActivity__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class AllGamesActivity__MemberInjector implements MemberInjector<AllGamesActivity> {
  private MemberInjector<SHRBottomNavBarActivity> superMemberInjector = new SHRBottomNavBarActivity__MemberInjector();

  @Override
  public void inject(AllGamesActivity target, Scope scope) {
    superMemberInjector.inject(target, scope);
    // Direct field assignment requires adController to be non-private.
    target.adController = scope.getInstance(SHRAdController.class);
  }
}
