/*
 * Assigns the fragment's HomeTooltipsController and UrlTagHandler fields from the scope; no parent
 * injector runs, so any fields the fragment inherits are not set here.
 */
package com.quamelio.peak.app.ui.homescreen.view;

import com.quamelio.peak.app.ui.common.UrlTagHandler;
import com.quamelio.peak.app.ui.homescreen.HomeTooltipsController;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class HomeListFragment__MemberInjector implements MemberInjector<HomeListFragment> {
  @Override public void inject(HomeListFragment target, Scope scope) {
    target.tooltipsController = (HomeTooltipsController) scope.getInstance(HomeTooltipsController.class);
    target.urlTagHandler = (UrlTagHandler) scope.getInstance(UrlTagHandler.class);
  }
}
