/*
 * Fills LanguageSwitchActivity's injected fields. SHRBaseActivity's fields are set first, through
 * its own injector, and then localeService is obtained from the scope.
 */
package com.quamelio.peak.app.ui.settings.language;

import com.quamelio.peak.app.model.language.ILocaleService;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class LanguageSwitchActivity__MemberInjector implements MemberInjector<LanguageSwitchActivity> {
  private MemberInjector<SHRBaseActivity> superMemberInjector = new SHRBaseActivity__MemberInjector();

  @Override public void inject(LanguageSwitchActivity target, Scope scope) {
    // Base-class injection comes first.
    this.superMemberInjector.inject(target, scope);
    target.localeService = scope.getInstance(ILocaleService.class);
  }
}
