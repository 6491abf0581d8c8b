/*
 * Prepares a DevDynamicUiActivity for use. SHRBaseActivity__MemberInjector first fills the
 * inherited fields. Then six collaborators are looked up in the same scope: dynamic screen
 * configuration and storage, A/B testing, product family and billing data, and upsell plans.
 */
package com.quamelio.peak.app.ui.devconsole;

import com.quamelio.peak.app.domain.upsell.usecase.GetUpsellPlansUseCase;
import com.quamelio.peak.app.model.abtesting.dispatcher.IABTestingDispatcher;
import com.quamelio.peak.app.model.dynamicScreen.AndroidDynamicScreenConfigProvider;
import com.quamelio.peak.app.model.dynamicScreen.DynamicScreenRepository;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity__MemberInjector;
import com.quamelio.peak.domain.billing.remote.google.repository.GooglePlayBillingRepository;
import com.quamelio.peak.domain.product.repository.ProductFamilyRepository;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class DevDynamicUiActivity__MemberInjector implements MemberInjector<DevDynamicUiActivity> {
  private MemberInjector<SHRBaseActivity> superMemberInjector = new SHRBaseActivity__MemberInjector();

  @Override
  public void inject(DevDynamicUiActivity target, Scope scope) {
    // The base stage runs first. The six lookups after it use the same scope object, so they
    // resolve against the same bindings as the inherited fields.
    this.superMemberInjector.inject(target, scope);
    // These fields are assigned directly, so they must stay non-private in DevDynamicUiActivity in
    // this package. If a lookup throws, the fields assigned before it stay set.
    target.dynamicScreenConfigProvider = scope.getInstance(AndroidDynamicScreenConfigProvider.class);
    target.abTestingDispatcher = scope.getInstance(IABTestingDispatcher.class);
    target.dynamicScreenRepository = scope.getInstance(DynamicScreenRepository.class);
    target.productFamilyRepository = scope.getInstance(ProductFamilyRepository.class);
    target.googlePlayBillingRepository = scope.getInstance(GooglePlayBillingRepository.class);
    target.getUpsellPlansUseCase = scope.getInstance(GetUpsellPlansUseCase.class);
  }
}
