package com.quamelio.peak.app.model.pckg.downloader;

import com.quamelio.peak.app.util.colors.SHRGameColorHelper;
import com.quamelio.peak.common.games.model.game.SHRGameFactory;

import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings({"unchecked", "varargs"})
public final class SHRPackageDownloadDialogHelper__MemberInjector implements MemberInjector<SHRPackageDownloadDialogHelper> {
  // Both fields come from the scope the factory passes in, which is the root scope. Without them
  // showDownloadDialog cannot resolve the game or build arguments.
  @Override public void inject(SHRPackageDownloadDialogHelper target, Scope scope) {
    target.gameColorHelper = (SHRGameColorHelper) scope.getInstance(SHRGameColorHelper.class);
    target.gameFactory = (SHRGameFactory) scope.getInstance(SHRGameFactory.class);
  }
}
