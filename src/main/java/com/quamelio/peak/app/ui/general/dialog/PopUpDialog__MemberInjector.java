package com.quamelio.peak.app.ui.general.dialog;

import com.quamelio.peak.app.ui.general.fragment.SHRBaseDialogFragment;
import com.quamelio.peak.app.ui.general.fragment.SHRBaseDialogFragment__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

// Do not modify this file. This file was automatically generated from the toothpick compiler.
public final class PopUpDialog__MemberInjector implements MemberInjector<PopUpDialog> {
  private MemberInjector<SHRBaseDialogFragment> superMemberInjector = new SHRBaseDialogFragment__MemberInjector();

  @Override
  public void inject(PopUpDialog target, Scope scope) {
    // PopUpDialog declares no injected field of its own; only the base dialog fields are set.
    superMemberInjector.inject(target, scope);
  }
}
