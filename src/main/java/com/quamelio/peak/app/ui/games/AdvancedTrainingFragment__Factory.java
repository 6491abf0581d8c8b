/*
 * Toothpick factory for AdvancedTrainingFragment: every createInstance call constructs a fresh
 * fragment and injects it through the paired member injector, using the caller's scope unchanged.
 */
package com.quamelio.peak.app.ui.games;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class AdvancedTrainingFragment__Factory implements Factory<AdvancedTrainingFragment> {
  private MemberInjector<AdvancedTrainingFragment> memberInjector =
      new AdvancedTrainingFragment__MemberInjector();

  @Override
  @SuppressWarnings("unchecked")
  public AdvancedTrainingFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    AdvancedTrainingFragment advancedTrainingFragment = new AdvancedTrainingFragment();
    // Fields are injected only after construction, so the fragment's constructor sees them unset.
    memberInjector.inject(advancedTrainingFragment, targetScope);
    return advancedTrainingFragment;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All annotation flags return false, so the container applies no scope binding, singleton
   * caching or release handling to this type.
   */
  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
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
}
