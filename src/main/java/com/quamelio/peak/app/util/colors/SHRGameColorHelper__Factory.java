/*
 * Toothpick factory that creates the singleton SHRGameColorHelper, passing it the
 * SHRCategoryFactory taken from the root scope.
 */
package com.quamelio.peak.app.util.colors;

import com.quamelio.peak.common.games.model.category.SHRCategoryFactory;

import toothpick.Factory;
import toothpick.Scope;

public final class SHRGameColorHelper__Factory implements Factory<SHRGameColorHelper> {
  @Override
  public SHRGameColorHelper createInstance(Scope scope) {
    SHRGameColorHelper shrGameColorHelper = new SHRGameColorHelper(getTargetScope(scope).getInstance(SHRCategoryFactory.class));
    return shrGameColorHelper;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // The root scope is used because the class is @Singleton, so one helper is shared by every
    // scope below it.
    return scope.getRootScope();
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
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    // Both true to mirror the @Singleton annotation on SHRGameColorHelper.
    return true;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return true;
  }
}
