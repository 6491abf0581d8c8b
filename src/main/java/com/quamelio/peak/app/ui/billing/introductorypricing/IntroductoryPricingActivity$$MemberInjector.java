/*
 * Injects IntroductoryPricingActivity's fields from a Toothpick scope. It first runs
 * SHRBaseBillingActivity's injector on the same target, then sets the three fields the activity
 * declares itself.
 */
package com.quamelio.peak.app.ui.billing.introductorypricing;

import com.quamelio.peak.app.flowcontroller.SHRFTUEController;
import com.quamelio.peak.app.model.abtesting.dispatcher.ExperimentConfigSource;
import com.quamelio.peak.app.model.game.GameService;
import com.quamelio.peak.app.ui.billing.SHRBaseBillingActivity$$MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

/*
 * Members injector for class IntroductoryPricingActivity.
 */
public final class IntroductoryPricingActivity$$MemberInjector
    implements MemberInjector<IntroductoryPricingActivity>
{

  private MemberInjector superMemberInjector = new SHRBaseBillingActivity$$MemberInjector();

  @Override
  public void inject(IntroductoryPricingActivity target, Scope scope)
  {
    // Base-class fields are filled before the subclass fields, and both use the scope passed in,
    // which the factory leaves unchanged.
    superMemberInjector.inject(target, scope);
    target.abTestingDispatcher = scope.getInstance(ExperimentConfigSource.class);
    target.gameService = scope.getInstance(GameService.class);
    target.ftueController = scope.getInstance(SHRFTUEController.class);
  }
}
