/*
 * Toothpick factory for SHRPackageDownloadDialogHelper: it calls the no-argument constructor and
 * then SHRPackageDownloadDialogHelper__MemberInjector fills the colour helper and game factory.
 * getTargetScope always returns the root scope, so the singleton and its dependencies are resolved
 * there. activity and the dialog fields stay null until other code sets them.
 */
package com.quamelio.peak.app.model.pckg.downloader;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings({"unchecked", "varargs"})
public final class SHRPackageDownloadDialogHelper__Factory implements Factory<SHRPackageDownloadDialogHelper> {
  private MemberInjector<SHRPackageDownloadDialogHelper> memberInjector = new SHRPackageDownloadDialogHelper__MemberInjector();
  @Override public SHRPackageDownloadDialogHelper createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    SHRPackageDownloadDialogHelper target = new SHRPackageDownloadDialogHelper();
    memberInjector.inject(target, targetScope);
    return target;
  }

  @Override public boolean hasSingletonAnnotation() {
    return true;
  }

  @Override public boolean hasScopeAnnotation() {
    return true;
  }

  @Override public Scope getTargetScope(Scope scope) {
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
