package com.quamelio.peak.app.model.pckg.downloader;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory that builds SHRResourcePackageLog from the Context in the root scope. It
 * reports a singleton, scoped annotation, so Toothpick keeps one shared instance there.
 */
public final class SHRResourcePackageLog__Factory implements Factory<SHRResourcePackageLog> {

  @Override
  public SHRResourcePackageLog createInstance(Scope scope) {
    Context context = getTargetScope(scope).getInstance(Context.class);
    return new SHRResourcePackageLog(context);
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
  public Scope getTargetScope(Scope scope) {
    return scope.getRootScope();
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
