/*
 * Toothpick factory that builds a new DefaultProductFamilyParser on every createInstance call,
 * taking its IAnalyticsService from the given scope; all the annotation flags return false and the
 * target scope is the one passed in, so nothing is cached or tied to a particular scope.
 */
package com.quamelio.peak.data.product.parser;

import com.quamelio.peak.domain.analytics.service.IAnalyticsService;

import toothpick.Factory;
import toothpick.Scope;

public final class DefaultProductFamilyParser__Factory implements Factory<DefaultProductFamilyParser> {
  @Override
  public DefaultProductFamilyParser createInstance(Scope scope) {
    return new DefaultProductFamilyParser(scope.getInstance(IAnalyticsService.class));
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
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
