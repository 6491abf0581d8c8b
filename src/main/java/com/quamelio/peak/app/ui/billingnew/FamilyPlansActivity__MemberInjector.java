/*
 * Injects FamilyPlansActivity's one injected field by resolving UrlTagHandler from the given scope
 * and assigning it directly.
 */
package com.quamelio.peak.app.ui.billingnew;

import com.quamelio.peak.app.ui.common.UrlTagHandler;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class FamilyPlansActivity__MemberInjector implements MemberInjector<FamilyPlansActivity> {

  @Override
  public void inject(FamilyPlansActivity target, Scope scope) {
    target.urlTagHandler = scope.getInstance(UrlTagHandler.class);
  }

}
