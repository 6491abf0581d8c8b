/*
 * Creates the download service and fills its injected fields through the generated member
 * injector, using the scope it is requested from.
 */
package com.quamelio.peak.app.model.pckg.downloader;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRResourcePackageDownloadService__Factory implements Factory<SHRResourcePackageDownloadService> {
  private MemberInjector<SHRResourcePackageDownloadService> memberInjector = new SHRResourcePackageDownloadService__MemberInjector();

  @Override
  public SHRResourcePackageDownloadService createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    SHRResourcePackageDownloadService shrResourcePackageDownloadService = new SHRResourcePackageDownloadService();
    // Fields are injected after construction, so they are still null inside the constructor.
    memberInjector.inject(shrResourcePackageDownloadService, targetScope);
    return shrResourcePackageDownloadService;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    // With no singleton or scope flags, each request builds a new service instance rather than
    // caching one.
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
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
