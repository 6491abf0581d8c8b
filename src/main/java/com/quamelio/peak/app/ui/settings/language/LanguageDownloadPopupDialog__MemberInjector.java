/*
 * Fills LanguageDownloadPopupDialog's injected fields. SHRBaseDialogFragment's injector runs
 * first, and then localeService is fetched from the scope.
 */
package com.quamelio.peak.app.ui.settings.language;

import com.quamelio.peak.app.model.language.ILocaleService;
import com.quamelio.peak.app.ui.general.fragment.SHRBaseDialogFragment;
import com.quamelio.peak.app.ui.general.fragment.SHRBaseDialogFragment__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class LanguageDownloadPopupDialog__MemberInjector implements MemberInjector<LanguageDownloadPopupDialog> {
  private MemberInjector<SHRBaseDialogFragment> superMemberInjector = new SHRBaseDialogFragment__MemberInjector();

  @Override public void inject(LanguageDownloadPopupDialog target, Scope scope) {
    // The superclass injector runs before the subclass field is set.
    this.superMemberInjector.inject(target, scope);
    target.localeService = scope.getInstance(ILocaleService.class);
  }
}
