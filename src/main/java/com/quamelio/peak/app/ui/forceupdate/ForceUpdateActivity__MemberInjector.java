/*
 * Fills the injectable fields of a ForceUpdateActivity from a toothpick scope. It first runs the
 * SHRBaseActivity injector for inherited fields, then sets the app update manager.
 */
package com.quamelio.peak.app.ui.forceupdate;

import com.quamelio.peak.app.model.forceupdate.SHRAppUpdateManager;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

/** Injector for {@link ForceUpdateActivity}. */
public final class ForceUpdateActivity__MemberInjector implements MemberInjector<ForceUpdateActivity> {
  private MemberInjector<SHRBaseActivity> superMemberInjector = new SHRBaseActivity__MemberInjector();

  @Override
  public void inject(ForceUpdateActivity target, Scope scope) {
    // Inherited fields are filled first; appUpdateManager is then taken from the same scope.
    this.superMemberInjector.inject(target, scope);
    target.appUpdateManager = scope.getInstance(SHRAppUpdateManager.class);
  }

}
