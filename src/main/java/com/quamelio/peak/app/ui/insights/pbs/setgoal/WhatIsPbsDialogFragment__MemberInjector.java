package com.quamelio.peak.app.ui.insights.pbs.setgoal;

import com.quamelio.peak.app.ui.general.fragment.SHRBaseDialogFragment;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class WhatIsPbsDialogFragment__MemberInjector implements  MemberInjector<com.quamelio.peak.app.ui.insights.pbs.setgoal.WhatIsPbsDialogFragment> {
  private MemberInjector<SHRBaseDialogFragment> superMemberInjector = new com.quamelio.peak.app.ui.general.fragment.SHRBaseDialogFragment__MemberInjector();

  @Override public void inject(com.quamelio.peak.app.ui.insights.pbs.setgoal.WhatIsPbsDialogFragment target, Scope scope) {
    // WhatIsPbsDialogFragment declares no injected field of its own; only the base dialog fields
    // are set.
    superMemberInjector.inject(target, scope);
  }

}
