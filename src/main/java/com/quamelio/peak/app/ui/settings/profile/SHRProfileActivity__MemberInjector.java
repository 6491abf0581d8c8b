/*
 * Fills the dependency fields of an SHRProfileActivity from a Toothpick scope. inject first runs
 * SHRBottomNavBarActivity__MemberInjector on the same target and scope, so fields declared by the
 * parent activity are set before this class's own. It then looks up each service or controller by
 * its class literal and assigns the result to the matching field of the target. The target must
 * already be constructed; SHRProfileActivity__Factory calls inject right after creating the
 * activity.
 */
package com.quamelio.peak.app.ui.settings.profile;

import com.quamelio.peak.app.flowcontroller.billing.SHRBillingController;
import com.quamelio.peak.app.model.advgame.AdvGameService;
import com.quamelio.peak.app.model.social.SHRSocialService;
import com.quamelio.peak.app.rpc.SHRSessionManager;
import com.quamelio.peak.app.rpc.auditchange.SHRAuditChangeQueue;
import com.quamelio.peak.app.ui.general.activity.SHRBottomNavBarActivity__MemberInjector;
import com.quamelio.peak.common.games.model.asset.IAssetPackageResolver;
import com.quamelio.peak.common.games.utils.sound.SHRSoundManager;

import shared.platform.client.app.model.notification.service.BillingHelper;
import shared.platform.client.app.model.workout.session.WorkoutSessionService;
import shared.platform.client.app.model.billing.service.BillingService;
import shared.platform.client.app.model.game.GameService2;
import shared.platform.client.app.model.family.service.FamilyService;
import shared.platform.client.app.model.partner.integration.service.PartnerService;
import shared.platform.client.app.model.partner.integration.controller.PartnerController;
import shared.platform.client.app.devtools.console.DevConsoleController;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRProfileActivity__MemberInjector implements MemberInjector<SHRProfileActivity> {
  /**
   * Held as a raw MemberInjector, so inject can be called with the subclass target without a
   * generic cast.
   */
  public MemberInjector superMemberInjector = new SHRBottomNavBarActivity__MemberInjector();

  @Override public void inject(SHRProfileActivity target, Scope scope) {
    // Inherited fields are set before the subclass fields, following the same order as the class
    // hierarchy.
    this.superMemberInjector.inject(target, scope);
    target.soundManager = (SHRSoundManager) scope.getInstance(SHRSoundManager.class);
    target.socialService = (SHRSocialService) scope.getInstance(SHRSocialService.class);
    // The notificationService field receives the BillingHelper binding, so a search by field name
    // alone will not show where BillingHelper is consumed.
    target.notificationService = (BillingHelper) scope.getInstance(BillingHelper.class);
    target.gameService = (GameService2) scope.getInstance(GameService2.class);
    target.advGameService = (AdvGameService) scope.getInstance(AdvGameService.class);
    target.workoutSessionService = (WorkoutSessionService) scope.getInstance(WorkoutSessionService.class);
    target.billingController = (SHRBillingController) scope.getInstance(SHRBillingController.class);
    target.billingService = (BillingService) scope.getInstance(BillingService.class);
    target.familyService = (FamilyService) scope.getInstance(FamilyService.class);
    target.sessionManager = (SHRSessionManager) scope.getInstance(SHRSessionManager.class);
    target.auditChangeQueue = (SHRAuditChangeQueue) scope.getInstance(SHRAuditChangeQueue.class);
    target.partnerService = (PartnerService) scope.getInstance(PartnerService.class);
    target.assetPackageResolver = (IAssetPackageResolver) scope.getInstance(IAssetPackageResolver.class);
    target.partnerController = (PartnerController) scope.getInstance(PartnerController.class);
    target.devConsoleController = (DevConsoleController) scope.getInstance(DevConsoleController.class);
  }
}
