/*
 * Injects SHRDeleteAccountActivity by first letting SHRBaseActivity__MemberInjector set the
 * inherited fields, then resolving sessionManager, assetLoadingConfig and analyticsService from
 * the same scope by class.
 */
package com.quamelio.peak.app.ui.settings.profile.delete.account;

import com.quamelio.peak.app.rpc.SHRSessionManager;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity__MemberInjector;
import com.quamelio.peak.common.games.utils.asset.IAssetLoadingConfig;

import shared.platform.client.app.model.analytics.service.AnalyticsService;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRDeleteAccountActivity__MemberInjector implements MemberInjector<SHRDeleteAccountActivity> {
  public MemberInjector superMemberInjector = new SHRBaseActivity__MemberInjector();

  /**
   * Must run before onCreate, since onCreate reads assetLoadingConfig through setConfirmMessage
   * and the delete button listener calls sessionManager.
   */
  @Override public void inject(SHRDeleteAccountActivity target, Scope scope) {
    this.superMemberInjector.inject(target, scope);
    target.sessionManager = (SHRSessionManager) scope.getInstance(SHRSessionManager.class);
    target.assetLoadingConfig = (IAssetLoadingConfig) scope.getInstance(IAssetLoadingConfig.class);
    target.analyticsService = (AnalyticsService) scope.getInstance(AnalyticsService.class);
  }
}
