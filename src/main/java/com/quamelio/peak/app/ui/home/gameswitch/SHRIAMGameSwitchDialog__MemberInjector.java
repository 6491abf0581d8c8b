/*
 * Fills the dialog's @Inject fields from a Toothpick scope, running the base dialog fragment's
 * injector first and then assigning the two services.
 */
package com.quamelio.peak.app.ui.home.gameswitch;

import com.quamelio.peak.app.model.abtesting.dispatcher.IABTestingDispatcher;
import com.quamelio.peak.app.model.user.service.IUserService;
import com.quamelio.peak.app.ui.general.fragment.SHRBaseDialogFragment;
import com.quamelio.peak.app.ui.general.fragment.SHRBaseDialogFragment__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRIAMGameSwitchDialog__MemberInjector implements MemberInjector<SHRIAMGameSwitchDialog> {
  private MemberInjector<SHRBaseDialogFragment> superMemberInjector = new SHRBaseDialogFragment__MemberInjector();

  @Override
  public void inject(SHRIAMGameSwitchDialog target, Scope scope) {
    // Superclass fields go first, so the base class's dependencies are set before this class's
    // fields.
    this.superMemberInjector.inject(target, scope);
    // Direct assignment works because the fields are package-private and this class is in their
    // package.
    target.testingDispatcher = scope.getInstance(IABTestingDispatcher.class);
    target.userService = scope.getInstance(IUserService.class);
  }
}
