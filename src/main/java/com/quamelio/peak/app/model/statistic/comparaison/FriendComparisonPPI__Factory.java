/*
 * Creates FriendComparisonPPI for Toothpick with its no-argument constructor, then fills its
 * fields through FriendComparisonPPI__MemberInjector using the root scope. The flag methods report
 * singleton and scope annotations and no releasable ones.
 */
package com.quamelio.peak.app.model.statistic.comparaison;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class FriendComparisonPPI__Factory implements Factory<FriendComparisonPPI> {

  private MemberInjector<FriendComparisonPPI> memberInjector = new FriendComparisonPPI__MemberInjector();

  @Override public FriendComparisonPPI createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    FriendComparisonPPI instance = new FriendComparisonPPI();
    // Until this runs, categoryFactory is null, and computeFriendComparison calls allCategories on
    // it.
    memberInjector.inject(instance, targetScope);
    return instance;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope.getRootScope();
  }

  @Override public boolean hasSingletonAnnotation() {
    return true;
  }

  @Override public boolean hasScopeAnnotation() {
    return true;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
