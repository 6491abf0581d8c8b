/*
 * Toothpick factory that builds a UserDetailsViewModel by constructor injection. It has no member
 * injector and no no-argument constructor. The Application, the coroutine dispatcher provider and
 * the user service are resolved from the requesting scope and passed in that order. Every
 * annotation flag reports false, so each request creates a new view model.
 */
package com.quamelio.peak.app.ui.login.registrationflow;

import android.app.Application;

import com.quamelio.peak.app.model.user.service.IUserService;
import com.quamelio.peak.common.util.threading.CoroutineDispatcherProvider;

import toothpick.Factory;
import toothpick.Scope;

public final class UserDetailsViewModel__Factory implements Factory<UserDetailsViewModel> {
  @Override
  public UserDetailsViewModel createInstance(Scope scope) {
    // The target scope is the scope passed in, so all three dependencies must be available there
    // or in a parent scope.
    Scope targetScope = getTargetScope(scope);
    Application application = targetScope.getInstance(Application.class);
    CoroutineDispatcherProvider coroutineDispatcherProvider = targetScope.getInstance(CoroutineDispatcherProvider.class);
    IUserService iUserService = targetScope.getInstance(IUserService.class);
    // The argument order must match the constructor's parameters: Application, then
    // CoroutineDispatcherProvider, then IUserService.
    return new UserDetailsViewModel(application, coroutineDispatcherProvider, iUserService);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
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
}
