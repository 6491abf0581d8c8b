/*
 * Toothpick factory that gets a Context and builds a SHRCategoryFactory. getTargetScope returns
 * the root scope, so the Context is taken from the root scope as well. The singleton and scope
 * flags return true, so the instance is kept as a single one bound to the root scope.
 */
package com.quamelio.peak.common.games.model.category;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class SHRCategoryFactory__Factory implements Factory<SHRCategoryFactory> {
  @Override
  public SHRCategoryFactory createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // We expect bindings in the following chain to be declared in
    // the same scope, i.e. "scope".
    Context context = targetScope.getInstance(Context.class);
    return new SHRCategoryFactory(context);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope.getRootScope();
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
    return true;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return true;
  }
}
