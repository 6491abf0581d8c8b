/*
 * Builds the download controller for Toothpick by pulling each of its ten constructor dependencies
 * from the root scope and passing them in constructor order. The flags below tell the injector
 * that the binding is a scoped singleton held in the root scope, so one shared controller serves
 * every scope that asks for it.
 */
package com.quamelio.peak.app.model.pckg.downloader;

import toothpick.Factory;
import toothpick.Scope;

public final class SHRResourcePackageDownloadController__Factory implements Factory<SHRResourcePackageDownloadController> {
  @Override
  public SHRResourcePackageDownloadController createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Argument order must match the controller's constructor. Each dependency is resolved from the
    // root scope rather than the caller's scope, so a child scope's own bindings are not used
    // here.
    SHRResourcePackageDownloadController shrResourcePackageDownloadController = new SHRResourcePackageDownloadController(targetScope.getInstance(android.content.Context.class), targetScope.getInstance(com.quamelio.peak.app.model.pckg.SHRResourcePackageService.class), targetScope.getInstance(com.quamelio.peak.common.games.model.asset.IAssetPackageResolver.class), targetScope.getInstance(d50.PackageRegistry.class), targetScope.getInstance(com.quamelio.peak.app.model.pckg.SHRResourcePackageHelper.class), targetScope.getInstance(ta.UserService.class), targetScope.getInstance(i8.GameService.class), targetScope.getInstance(i8.AdvGameService.class), targetScope.getInstance(com.quamelio.peak.app.model.pckg.downloader.SHRPackageDownloadDialogHelper.class), targetScope.getInstance(com.quamelio.peak.app.model.pckg.downloader.SHRResourcePackageDownloadCounter.class));
    return shrResourcePackageDownloadController;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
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
