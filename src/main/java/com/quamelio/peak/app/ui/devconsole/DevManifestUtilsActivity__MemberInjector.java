/*
 * Injects DevManifestUtilsActivity from a Toothpick scope. Base-activity fields are set first
 * through the SHRBaseActivity injector, then the developer console controller is looked up by its
 * interface.
 */
package com.quamelio.peak.app.ui.devconsole;

import com.quamelio.peak.app.flowcontroller.devconsole.IDevConsoleController;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class DevManifestUtilsActivity__MemberInjector
  implements MemberInjector<DevManifestUtilsActivity> {
  private MemberInjector<SHRBaseActivity> superMemberInjector = new SHRBaseActivity__MemberInjector();

  @Override public void inject(DevManifestUtilsActivity target, Scope scope) {
    // Inherited fields are left to the parent's injector rather than set here.
    this.superMemberInjector.inject(target, scope);
    target.devConsoleController = scope.getInstance(IDevConsoleController.class);
  }
}
