/*
 * Builds DefaultSessionProvider for the Toothpick injector, handing it the IUserService bound in
 * the requesting scope. getTargetScope returns that scope unchanged and every annotation query
 * answers false, so no scope, singleton or releasable rule applies to the provider.
 */
package com.quamelio.peak.app.data.session;

import com.quamelio.peak.app.model.user.service.IUserService;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class DefaultSessionProvider__Factory implements Factory<DefaultSessionProvider> {
   @SuppressWarnings("unchecked")
  
  public DefaultSessionProvider createInstance(Scope scope) {
    Scope targetScope = this.getTargetScope(scope);
    // Resolved by interface type, so the scope's binding decides the implementation.
    IUserService provideIUserService = targetScope.getInstance(IUserService.class);
    return new DefaultSessionProvider(provideIUserService);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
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
}
