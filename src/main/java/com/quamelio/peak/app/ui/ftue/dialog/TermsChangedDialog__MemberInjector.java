/*
 * Sets the injected fields of a TermsChangedDialog. The SHRBaseDialogFragment injector runs first
 * for the inherited fields, and then the dialog's UrlTagHandler is resolved from the same scope.
 */
package com.quamelio.peak.app.ui.ftue.dialog;

import com.quamelio.peak.app.ui.common.UrlTagHandler;
import com.quamelio.peak.app.ui.general.fragment.SHRBaseDialogFragment;
import com.quamelio.peak.app.ui.general.fragment.SHRBaseDialogFragment__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class TermsChangedDialog__MemberInjector
    implements MemberInjector<com.quamelio.peak.app.ui.ftue.dialog.TermsChangedDialog> {
  private MemberInjector<SHRBaseDialogFragment> superMemberInjector = new SHRBaseDialogFragment__MemberInjector();

  @Override public void inject(TermsChangedDialog target, Scope scope) {
    this.superMemberInjector.inject(target, scope);
    // Resolved only after the base fields, so every inherited dependency is already in place.
    target.urlTagHandler = scope.getInstance(UrlTagHandler.class);
  }
}
