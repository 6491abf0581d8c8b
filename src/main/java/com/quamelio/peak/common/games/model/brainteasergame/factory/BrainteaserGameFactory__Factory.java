/*
 * Toothpick factory that builds a BrainteaserGameFactory by taking a Context from the scope it is
 * given and passing it to the constructor. getTargetScope returns that same scope, and every
 * annotation flag returns false, so the instance is neither a singleton nor bound to a particular
 * scope.
 */
package com.quamelio.peak.common.games.model.brainteasergame.factory;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class BrainteaserGameFactory__Factory implements Factory<BrainteaserGameFactory> {
  @Override
  public BrainteaserGameFactory createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // We expect bindings in the following chain to be declared in
    // the same scope, i.e. "scope".
    Context context = targetScope.getInstance(Context.class);
    return new BrainteaserGameFactory(context);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
