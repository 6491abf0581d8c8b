/*
 * Creates a BrainteaserEntityMapper through its no-argument constructor and needs nothing from the
 * scope that asks for it. Every flag method returns false, so Toothpick neither caches the mapper
 * nor ties it to one scope.
 */
package com.quamelio.peak.data.brainteasers.repository.datasource.local.room.mapper;

import toothpick.Factory;
import toothpick.Scope;

/** Toothpick factory for BrainteaserEntityMapper, a new instance on each request. */
@SuppressWarnings("unchecked")
public final class BrainteaserEntityMapper__Factory implements Factory<BrainteaserEntityMapper> {
  @Override
  public BrainteaserEntityMapper createInstance(Scope scope) {
    // No lookups happen here, so this works from any scope.
    return new BrainteaserEntityMapper();
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
