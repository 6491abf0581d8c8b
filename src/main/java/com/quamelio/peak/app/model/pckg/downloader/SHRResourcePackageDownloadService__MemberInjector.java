/*
 * Injects three fields of SHRResourcePackageDownloadService from the given Toothpick scope: the
 * download counter, the resource package service and the download controller. Each is looked up by
 * its class, so each binding must already be resolvable in that scope.
 */
package com.quamelio.peak.app.model.pckg.downloader;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRResourcePackageDownloadService__MemberInjector implements MemberInjector<com.quamelio.peak.app.model.pckg.downloader.SHRResourcePackageDownloadService> {
  @Override
  public void inject(com.quamelio.peak.app.model.pckg.downloader.SHRResourcePackageDownloadService target, Scope scope) {
    target.downloadCounter = scope.getInstance(com.quamelio.peak.app.model.pckg.downloader.SHRResourcePackageDownloadCounter.class);
    target.resourcePackageService = scope.getInstance(com.quamelio.peak.app.model.pckg.SHRResourcePackageService.class);
    target.resourcePackageDownloadController = scope.getInstance(com.quamelio.peak.app.model.pckg.downloader.SHRResourcePackageDownloadController.class);
  }
}
