/*
 * Toothpick member injector that sets the receiver's public downloadCounter field from the given
 * scope; the factory calls it right after construction.
 */
package com.quamelio.peak.app.model.notification.download;

import com.quamelio.peak.app.model.pckg.downloader.SHRResourcePackageDownloadCounter;

import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class SHRResourcePackageDownloadNotificationReceiver__MemberInjector implements MemberInjector<SHRResourcePackageDownloadNotificationReceiver> {

  @Override
  public void inject(SHRResourcePackageDownloadNotificationReceiver target, Scope scope) {
    // Until this runs, downloadCounter is null.
    target.downloadCounter = scope.getInstance(SHRResourcePackageDownloadCounter.class);

  }

}
