/*
 * Fills the injected fields of a DevFakeDateUtilsActivity from a container scope. The
 * base-activity injector runs first, then timeUtils and getFreeTrialTimeLeft are each resolved
 * with scope.getInstance.
 */
package com.quamelio.peak.app.ui.devconsole;

import com.quamelio.peak.app.domain.user.usecase.GetFreeTrialTimeLeftUseCase;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity__MemberInjector;
import com.quamelio.peak.common.util.time.TimeUtils;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class DevFakeDateUtilsActivity__MemberInjector implements MemberInjector<DevFakeDateUtilsActivity> {
  private MemberInjector<SHRBaseActivity> superMemberInjector = new SHRBaseActivity__MemberInjector();

  @Override
  public void inject(DevFakeDateUtilsActivity target, Scope scope) {
    // Inherited SHRBaseActivity fields are set before this class's own fields, following the class
    // hierarchy.
    this.superMemberInjector.inject(target, scope);
    target.timeUtils = scope.getInstance(TimeUtils.class);
    target.getFreeTrialTimeLeft = scope.getInstance(GetFreeTrialTimeLeftUseCase.class);
  }
}
