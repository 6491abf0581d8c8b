/*
 * Creates the download counter with its no-argument constructor and reports it as a singleton
 * bound in the root scope, so the service and any other injection site receive the same counter
 * instance.
 */
package com.quamelio.peak.app.model.pckg.downloader;

import toothpick.Factory;
import toothpick.Scope;

public final class SHRResourcePackageDownloadCounter__Factory implements Factory<SHRResourcePackageDownloadCounter> {
  @Override
  public SHRResourcePackageDownloadCounter createInstance(Scope scope) {
    SHRResourcePackageDownloadCounter shrResourcePackageDownloadCounter = new SHRResourcePackageDownloadCounter();
    return shrResourcePackageDownloadCounter;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // The root scope is used, so the counter outlives any child scope.
    return scope.getRootScope();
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
