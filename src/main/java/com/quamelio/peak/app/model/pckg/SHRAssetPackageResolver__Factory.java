/*
 * Toothpick factory that builds SHRAssetPackageResolver by taking a Context from the given scope
 * and passing it to the constructor. It reports no scope, singleton or releasable annotations, so
 * Toothpick does not treat instances as scoped or cached.
 */
package com.quamelio.peak.app.model.pckg;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class SHRAssetPackageResolver__Factory implements Factory<com.quamelio.peak.app.model.pckg.SHRAssetPackageResolver> {
  @Override
  public com.quamelio.peak.app.model.pckg.SHRAssetPackageResolver createInstance(Scope scope) {
    // Resolves the Context from the scope chosen by getTargetScope, which is the scope passed in.
    Context context = getTargetScope(scope).getInstance(Context.class);
    return new com.quamelio.peak.app.model.pckg.SHRAssetPackageResolver(context);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Uses the caller's scope unchanged, because the class carries no scope annotation.
    return scope;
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
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
