/*
 * Injects a video tutorial activity in two steps: the game tutorial injector fills every inherited
 * field first, then the asset package resolver is taken from the same scope.
 */
package com.quamelio.peak.app.ui.tutorial;

import com.quamelio.peak.common.games.model.asset.IAssetPackageResolver;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRVideoTutorialActivity__MemberInjector implements MemberInjector<SHRVideoTutorialActivity> {
  private MemberInjector<SHRBaseGameTutorialActivity> superMemberInjector = new SHRBaseGameTutorialActivity__MemberInjector();

  @Override public void inject(SHRVideoTutorialActivity target, Scope scope) {
    this.superMemberInjector.inject(target, scope);
    target.assetPackageResolver = scope.getInstance(IAssetPackageResolver.class);
  }
}
