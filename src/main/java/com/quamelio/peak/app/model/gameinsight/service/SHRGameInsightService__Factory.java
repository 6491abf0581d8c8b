/*
 * Builds SHRGameInsightService for the Toothpick injector. createInstance resolves the target
 * scope, which is always the root scope, takes the Context bound there and passes it to the
 * service constructor. The flag methods return fixed answers that mark the service as singleton
 * and scoped but not releasable, with no provides-style annotations.
 */
package com.quamelio.peak.app.model.gameinsight.service;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("all")
public final class SHRGameInsightService__Factory implements Factory<com.quamelio.peak.app.model.gameinsight.service.SHRGameInsightService> {

  private static final boolean hasSingletonAnnotation = true;
  private static final boolean hasScopeAnnotation = true;
  private static final boolean hasReleasableAnnotation = false;
  private static final boolean hasProvidesSingletonAnnotation = false;
  private static final boolean hasProvidesReleasableAnnotation = false;


  @Override
  public SHRGameInsightService createInstance(Scope scope) {
    // Context is looked up in the root scope, not in the scope passed in, so the service is built
    // with whatever Context the root scope binds.
    Context context = ((Scope) getTargetScope(scope)).getInstance(Context.class);
    return new SHRGameInsightService(context);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope.getRootScope();
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return hasSingletonAnnotation;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return hasScopeAnnotation;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return hasProvidesSingletonAnnotation;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return hasProvidesReleasableAnnotation;
  }

  @Override
  public boolean hasReleasableAnnotation() {
        return hasReleasableAnnotation;
  }

}
