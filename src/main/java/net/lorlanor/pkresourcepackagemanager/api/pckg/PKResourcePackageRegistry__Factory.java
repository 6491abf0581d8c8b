/*
 * Toothpick factory that creates the registry in the root scope of whatever scope asks, and
 * reports it as a scoped singleton.
 */
package net.lorlanor.pkresourcepackagemanager.api.pckg;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class PKResourcePackageRegistry__Factory implements Factory<PKResourcePackageRegistry> {

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope.getRootScope();
  }

  @Override
  public PKResourcePackageRegistry createInstance(Scope scope) {
    // The Context comes from the root scope, so a Context binding must exist there before the
    // first request.
    Context appContext = getTargetScope(scope).getInstance(Context.class);
    return new PKResourcePackageRegistry(appContext);
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return true;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return true;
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
