/*
 * Builds the single RateUsController of the root scope in two steps. The constructor receives the
 * Context, then RateUsController__MemberInjector fills the remaining dependencies from the same
 * root scope. The scope and singleton flags make Toothpick reuse that instance for later requests.
 */
package com.quamelio.peak.app.flowcontroller.rateus;

import android.content.Context;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class RateUsController__Factory implements Factory<RateUsController> {
  private MemberInjector<RateUsController> memberInjector = new RateUsController__MemberInjector();

  @Override
  public RateUsController createInstance(Scope scope) {
    // Constructor and field injection both use this root scope, so the trackers injected next are
    // the root-scope singletons.
    Scope targetScope = getTargetScope(scope);
    RateUsController rateUsController = new RateUsController(targetScope.getInstance(Context.class));
    // This runs after construction, so the injected fields are still unset while the constructor
    // runs.
    memberInjector.inject(rateUsController, targetScope);
    return rateUsController;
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
