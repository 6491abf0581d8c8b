/*
 * Fills the injectable fields of a FamilyManagementActivity from a toothpick scope. It first
 * delegates to the SHRBaseActivity injector for inherited fields, then sets the family service.
 */
package com.quamelio.peak.app.ui.family;

import com.quamelio.peak.app.model.family.service.IFamilyService;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

/** Injector for {@link FamilyManagementActivity}. */
public final class FamilyManagementActivity__MemberInjector implements MemberInjector<FamilyManagementActivity> {
  private MemberInjector<SHRBaseActivity> superMemberInjector = new SHRBaseActivity__MemberInjector();

  @Override
  public void inject(FamilyManagementActivity target, Scope scope) {
    // Inherited fields are filled first; familyService is then taken from the same scope.
    this.superMemberInjector.inject(target, scope);
    target.familyService = scope.getInstance(IFamilyService.class);
  }

}
