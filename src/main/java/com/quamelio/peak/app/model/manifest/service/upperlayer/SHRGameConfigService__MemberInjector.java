/*
 * Toothpick member injector that sets the testingDispatcher field of an SHRGameConfigService to
 * the scope's FeedDispatcher instance.
 */
package com.quamelio.peak.app.model.manifest.service.upperlayer;

import testing.FeedDispatcher;

import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings({"unchecked", "varargs"})
public final class SHRGameConfigService__MemberInjector implements MemberInjector<SHRGameConfigService> {
  @Override public void inject(SHRGameConfigService target, Scope scope) {
    target.testingDispatcher = (FeedDispatcher) scope.getInstance(FeedDispatcher.class);
  }
}
