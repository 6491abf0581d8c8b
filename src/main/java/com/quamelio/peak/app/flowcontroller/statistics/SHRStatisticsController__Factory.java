/*
 * Builds a new SHRStatisticsController for each request. The constructor gets the Context of the
 * requesting scope, then SHRStatisticsController__MemberInjector sets its fields from that scope.
 * Unlike the rate-us factories, nothing is moved to the root scope and every flag is false, so
 * Toothpick caches no instance.
 */
package com.quamelio.peak.app.flowcontroller.statistics;

import android.content.Context;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRStatisticsController__Factory implements Factory<SHRStatisticsController> {
  private MemberInjector<SHRStatisticsController> memberInjector = new SHRStatisticsController__MemberInjector();

  @Override
  public SHRStatisticsController createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    SHRStatisticsController sHRStatisticsController = new SHRStatisticsController(targetScope.getInstance(Context.class));
    memberInjector.inject(sHRStatisticsController, targetScope);
    return sHRStatisticsController;
  }

  /**
   * Returning the scope unchanged means a binding made in an inner scope takes part in both the
   * Context lookup and field injection.
   */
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
