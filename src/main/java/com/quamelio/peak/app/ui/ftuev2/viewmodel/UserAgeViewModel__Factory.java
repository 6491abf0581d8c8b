/*
 * Builds a UserAgeViewModel for Toothpick by fetching the Application, a
 * CoroutineDispatcherProvider and an IUserService from the scope and passing them to the
 * constructor in that order. Every annotation flag reports false and the target scope is the one
 * passed in, so nothing is cached and each request yields a new view model.
 */
package com.quamelio.peak.app.ui.ftuev2.viewmodel;

import android.app.Application;

import com.quamelio.peak.app.model.user.service.IUserService;
import com.quamelio.peak.common.util.threading.CoroutineDispatcherProvider;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class UserAgeViewModel__Factory implements Factory<UserAgeViewModel> {
  @Override
  public UserAgeViewModel createInstance(Scope scope) {
    // Dependencies resolve from the caller's own scope, because getTargetScope returns its
    // argument unchanged.
    Scope targetScope = getTargetScope(scope);
    Application application = (Application) targetScope.getInstance(android.app.Application.class);
    CoroutineDispatcherProvider coroutineDispatcherProvider = (CoroutineDispatcherProvider) targetScope.getInstance(com.quamelio.peak.common.util.threading.CoroutineDispatcherProvider.class);
    IUserService userService = (IUserService) targetScope.getInstance(com.quamelio.peak.app.model.user.service.IUserService.class);
    return new UserAgeViewModel(
      application,
      coroutineDispatcherProvider,
      userService
    );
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
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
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
