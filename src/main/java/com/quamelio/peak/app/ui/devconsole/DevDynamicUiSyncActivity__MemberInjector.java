/*
 * Injects DevDynamicUiSyncActivity. SHRBaseActivity__MemberInjector fills the inherited fields
 * first, and then the config provider, sync manager and variant cache DAO are looked up in the
 * same scope. DevDynamicUiSyncActivity__Factory runs this right after constructing the activity.
 */
package com.quamelio.peak.app.ui.devconsole;

import com.quamelio.peak.app.model.dynamicScreen.AndroidDynamicScreenConfigProvider;
import com.quamelio.peak.app.model.dynamicScreen.DynamicScreenSyncManager;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity__MemberInjector;
import com.quamelio.peak.data.dynamicscreen.local.DynamicScreenVariantCacheDao;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class DevDynamicUiSyncActivity__MemberInjector implements MemberInjector<DevDynamicUiSyncActivity> {
  private MemberInjector<SHRBaseActivity> superMemberInjector = new SHRBaseActivity__MemberInjector();

  @Override
  public void inject(DevDynamicUiSyncActivity target, Scope scope) {
    this.superMemberInjector.inject(target, scope);
    // The three lookups do not depend on each other. Their order matters only if one throws, which
    // leaves the fields before it set and the rest unset.
    target.configProvider = scope.getInstance(AndroidDynamicScreenConfigProvider.class);
    target.syncManager = scope.getInstance(DynamicScreenSyncManager.class);
    target.cacheDao = scope.getInstance(DynamicScreenVariantCacheDao.class);
  }
}
