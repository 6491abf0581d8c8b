/*
 * Builds MemoryProductFamilyDataSource objects for a Toothpick Scope through the class's
 * no-argument constructor, and reports that the class carries no scope, singleton or releasable
 * annotation.
 */
package com.quamelio.peak.data.product.repository.datasource.local;

import toothpick.Factory;
import toothpick.Scope;

public final class MemoryProductFamilyDataSource__Factory implements Factory<MemoryProductFamilyDataSource> {
  @Override
  @SuppressWarnings("unchecked")
  public MemoryProductFamilyDataSource createInstance(Scope scope) {
    // The scope is not consulted here because the constructor needs nothing from it, so each call
    // returns a new object.
    MemoryProductFamilyDataSource target = new MemoryProductFamilyDataSource();
    return target;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Returning the given scope unchanged means instances are created in whichever scope asks for
    // them.
    return scope;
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

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
