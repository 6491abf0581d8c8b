/*
 * Fills DevScreenGroupingActivity's injected fields from a Toothpick scope. Fields declared by
 * SHRBaseActivity are injected first by that class's own injector. Then six screen-grouping
 * collaborators, covering config and progress stores, cache manager, resolver, context builder and
 * loader, are looked up by class in the same scope. Fields are assigned directly, so the target's
 * fields must be visible to this class.
 */
package com.quamelio.peak.app.ui.devconsole;

import com.quamelio.peak.app.ftuegrouping.cache.ScreenGroupCacheManager;
import com.quamelio.peak.app.ftuegrouping.cache.ScreenGroupConfigStore;
import com.quamelio.peak.app.ftuegrouping.cache.ScreenGroupProgressStore;
import com.quamelio.peak.app.ftuegrouping.flow.ScreenGroupLoader;
import com.quamelio.peak.app.ftuegrouping.resolution.ScreenGroupResolver;
import com.quamelio.peak.app.ftuegrouping.resolution.UserOnboardingContextBuilder;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class DevScreenGroupingActivity__MemberInjector implements MemberInjector<DevScreenGroupingActivity> {
  /**
   * Handles the fields declared on SHRBaseActivity, so this class sets only the subclass's own.
   */
  private MemberInjector<SHRBaseActivity> superMemberInjector = new SHRBaseActivity__MemberInjector();

  @Override public void inject(DevScreenGroupingActivity target, Scope scope) {
    // Base-class fields are set before the subclass's, matching construction order.
    superMemberInjector.inject(target, scope);
    // Each field gets the instance the given scope resolves for that class.
    target.configStore = (ScreenGroupConfigStore) scope.getInstance(ScreenGroupConfigStore.class);
    target.progressStore = (ScreenGroupProgressStore) scope.getInstance(ScreenGroupProgressStore.class);
    target.cacheManager = (ScreenGroupCacheManager) scope.getInstance(ScreenGroupCacheManager.class);
    target.resolver = (ScreenGroupResolver) scope.getInstance(ScreenGroupResolver.class);
    target.contextBuilder = (UserOnboardingContextBuilder) scope.getInstance(UserOnboardingContextBuilder.class);
    target.loader = (ScreenGroupLoader) scope.getInstance(ScreenGroupLoader.class);
  }
}
