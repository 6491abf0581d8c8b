/*
 * Builds the RateUsBadMomentTracker for Toothpick, always in the root scope. getTargetScope sends
 * any requesting scope to its root, createInstance takes the Context from there for the
 * constructor, and the scope and singleton flags tell Toothpick to keep that one instance for the
 * whole root scope.
 */
package com.quamelio.peak.app.flowcontroller.rateus;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class RateUsBadMomentTracker__Factory implements Factory<RateUsBadMomentTracker> {
  @Override
  public RateUsBadMomentTracker createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    RateUsBadMomentTracker rateUsBadMomentTracker = new RateUsBadMomentTracker(targetScope.getInstance(Context.class));
    return rateUsBadMomentTracker;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope.getRootScope();
  }

  @Override
  public boolean hasScopeAnnotation() {
    return true;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return true;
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
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
