/*
 * Builds FirebaseArticleProvider objects for the Toothpick injector: createInstance asks the
 * target scope for an IUserService and hands it to the constructor. The target scope is the scope
 * passed in. Every annotation query answers false, so the injector is told the type has no scope,
 * singleton or releasable marking.
 */
package com.quamelio.peak.app.model.article.provider;

import com.quamelio.peak.app.model.user.service.IUserService;

import toothpick.Factory;
import toothpick.Scope;

public final class FirebaseArticleProvider__Factory implements Factory<com.quamelio.peak.app.model.article.provider.FirebaseArticleProvider> {
  @Override
  @SuppressWarnings("unchecked")
  public com.quamelio.peak.app.model.article.provider.FirebaseArticleProvider createInstance(
      Scope scope) {
    com.quamelio.peak.app.model.user.service.IUserService userService =
        (getTargetScope(scope)).getInstance(com.quamelio.peak.app.model.user.service.IUserService.class);
    return new com.quamelio.peak.app.model.article.provider.FirebaseArticleProvider(userService);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Returning the given scope unchanged means the IUserService lookup starts in the same scope
    // the provider is created in.
    return scope;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
