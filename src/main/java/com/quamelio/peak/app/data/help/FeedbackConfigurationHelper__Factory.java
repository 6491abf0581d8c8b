/*
 * Builds FeedbackConfigurationHelper for the Toothpick injector from the Application and the
 * IUserService bound in the requesting scope. getTargetScope returns its argument as is, and every
 * annotation query answers false, so no scope, singleton or releasable rule applies to the helper.
 */
package com.quamelio.peak.app.data.help;

import android.app.Application;

import com.quamelio.peak.app.model.user.service.IUserService;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class FeedbackConfigurationHelper__Factory implements Factory<FeedbackConfigurationHelper> {
   @SuppressWarnings("unchecked")
  
  public FeedbackConfigurationHelper createInstance(Scope scope) {
    Scope targetScope = this.getTargetScope(scope);
    // Both lookups use the same scope and feed the constructor in order: application first, then
    // user service.
    Application provideApplication = targetScope.getInstance(Application.class);
    IUserService provideIUserService = targetScope.getInstance(IUserService.class);
    return new FeedbackConfigurationHelper(provideApplication, provideIUserService);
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
