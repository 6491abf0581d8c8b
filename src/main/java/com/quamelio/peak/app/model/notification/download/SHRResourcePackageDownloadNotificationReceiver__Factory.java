/*
 * Toothpick factory that builds the receiver with its no-argument constructor and then fills its
 * @Inject fields through the member injector, using the caller's scope.
 */
package com.quamelio.peak.app.model.notification.download;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class SHRResourcePackageDownloadNotificationReceiver__Factory implements Factory<SHRResourcePackageDownloadNotificationReceiver> {

  public MemberInjector<SHRResourcePackageDownloadNotificationReceiver> memberInjector = new SHRResourcePackageDownloadNotificationReceiver__MemberInjector();

  /**
   * This method and the other has*Annotation methods return false, so the receiver is neither
   * scoped nor cached and each createInstance call yields a new object.
   */
  public boolean hasScopeAnnotation() {
    return false;
  }

  public boolean hasSingletonAnnotation() {
    return false;
  }

  public SHRResourcePackageDownloadNotificationReceiver createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    SHRResourcePackageDownloadNotificationReceiver shrResourcePackageDownloadNotificationReceiver = new SHRResourcePackageDownloadNotificationReceiver();
    memberInjector.inject(shrResourcePackageDownloadNotificationReceiver, targetScope);
    return shrResourcePackageDownloadNotificationReceiver;
  }

  /**
   * Injection resolves from the scope passed in, not from its root.
   */
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  public boolean hasReleasableAnnotation() {
    return false;
  }

  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
