/*
 * Creates FamilyPlansActivity instances for Toothpick: it calls the no-argument constructor, then
 * lets FamilyPlansActivity__MemberInjector fill the injected fields from the scope.
 */
package com.quamelio.peak.app.ui.billingnew;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class FamilyPlansActivity__Factory implements Factory<FamilyPlansActivity> {

  private MemberInjector<FamilyPlansActivity> memberInjector = new FamilyPlansActivity__MemberInjector();

  @Override
  public FamilyPlansActivity createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    FamilyPlansActivity familyPlansActivity = new FamilyPlansActivity();
    // Injection happens after construction, so injected fields are still unset while the
    // constructor runs.
    memberInjector.inject(familyPlansActivity, targetScope);
    return familyPlansActivity;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All five flags return false: no scope, singleton or releasable annotation applies.
   */
  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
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

}
