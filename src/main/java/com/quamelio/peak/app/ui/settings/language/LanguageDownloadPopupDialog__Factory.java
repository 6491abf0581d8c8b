/*
 * Creates LanguageDownloadPopupDialog instances for the injection scope. createInstance constructs
 * the dialog with no arguments and hands it to LanguageDownloadPopupDialog__MemberInjector in the
 * scope from getTargetScope, which passes the given scope through. Since all annotation flags
 * return false, nothing marks the result as a singleton or binds it to a particular scope.
 */
package com.quamelio.peak.app.ui.settings.language;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class LanguageDownloadPopupDialog__Factory implements Factory<LanguageDownloadPopupDialog> {
  private MemberInjector<LanguageDownloadPopupDialog> memberInjector = new LanguageDownloadPopupDialog__MemberInjector();

  /**
   * Returns a new dialog on each call, already injected.
   */
  @Override public LanguageDownloadPopupDialog createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    LanguageDownloadPopupDialog languageDownloadPopupDialog = new LanguageDownloadPopupDialog();
    memberInjector.inject(languageDownloadPopupDialog, targetScope);
    return languageDownloadPopupDialog;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }
}
