/*
 * Creates a FtueWorkoutUpsellFragment through its no-argument constructor and hands it to its
 * member injector, so dependencies reach it only through fields. The requesting scope is kept as
 * is. Because every flag is false, Toothpick makes a fresh fragment for each request and does not
 * cache it.
 */
package com.quamelio.peak.app.ui.billingnew.ftue.view;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class FtueWorkoutUpsellFragment__Factory implements Factory<FtueWorkoutUpsellFragment> {
  private MemberInjector<FtueWorkoutUpsellFragment> memberInjector = new FtueWorkoutUpsellFragment__MemberInjector();

  @Override
  public FtueWorkoutUpsellFragment createInstance(Scope scope) {
    scope = getTargetScope(scope);
    FtueWorkoutUpsellFragment ftueWorkoutUpsellFragment = new FtueWorkoutUpsellFragment();
    // Injection must finish before the fragment is returned, so the caller sees its fields already
    // populated.
    memberInjector.inject(ftueWorkoutUpsellFragment, scope);
    return ftueWorkoutUpsellFragment;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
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

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
