package com.quamelio.peak.app.model.pckg;

import com.quamelio.peak.app.model.game.IAdvGameService;

import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings({"unchecked", "varargs"})
public final class SHRResourcePackageService__MemberInjector implements MemberInjector<SHRResourcePackageService> {
  @Override public void inject(SHRResourcePackageService target, Scope scope) {
    // Stores a Lazy wrapper, so IAdvGameService is only resolved on its first get.
    target.advGameService = scope.getLazy(IAdvGameService.class);
  }
}
