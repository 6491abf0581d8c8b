/*
 * Builds WhatIsPbsDialogFragment objects for Toothpick. createInstance calls the no-argument
 * constructor, then WhatIsPbsDialogFragment__MemberInjector injects the new dialog's fields from
 * the scope.
 */
package com.quamelio.peak.app.ui.insights.pbs.setgoal;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class WhatIsPbsDialogFragment__Factory implements  Factory<com.quamelio.peak.app.ui.insights.pbs.setgoal.WhatIsPbsDialogFragment> {
  private MemberInjector<com.quamelio.peak.app.ui.insights.pbs.setgoal.WhatIsPbsDialogFragment> memberInjector = new com.quamelio.peak.app.ui.insights.pbs.setgoal.WhatIsPbsDialogFragment__MemberInjector();

  @Override public com.quamelio.peak.app.ui.insights.pbs.setgoal.WhatIsPbsDialogFragment createInstance(Scope scope) {
    // getTargetScope hands back the same scope, so the dialog's dependencies come from the scope
    // the caller supplied.
    Scope toothpickTargetScope = getTargetScope(scope);
    com.quamelio.peak.app.ui.insights.pbs.setgoal.WhatIsPbsDialogFragment instance = new com.quamelio.peak.app.ui.insights.pbs.setgoal.WhatIsPbsDialogFragment();
    // Fields are injected only after the constructor returns, so they are unset while the
    // constructor runs.
    memberInjector.inject(instance, toothpickTargetScope);
    return instance;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Every annotation flag is false, so Toothpick treats the type as having no scope, singleton or
   * releasable annotation.
   */
  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

}
