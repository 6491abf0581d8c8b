/*
 * Fills SHRProfileEditActivity's injected fields. SHRBaseActivity's fields are set first, through
 * its own injector, and then userDetailsHolder is taken from the scope.
 */
package com.quamelio.peak.app.ui.settings.profile;

import com.quamelio.peak.app.model.user.details.UserDetailsHolder;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRProfileEditActivity__MemberInjector implements MemberInjector<SHRProfileEditActivity> {
  private MemberInjector<SHRBaseActivity> superMemberInjector = new SHRBaseActivity__MemberInjector();

  @Override public void inject(SHRProfileEditActivity target, Scope scope) {
    // Inherited fields are set before the subclass's own field.
    this.superMemberInjector.inject(target, scope);
    target.userDetailsHolder = scope.getInstance(UserDetailsHolder.class);
  }
}
