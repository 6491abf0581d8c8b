/*
 * Builds a ResetUserProgressUseCase for the Toothpick injector. createInstance takes four
 * dependencies from the scope it is handed and passes them to the constructor in this order: the
 * user service, the user repository, the logout controller and the Android Context. Every
 * annotation flag reports false, so nothing is cached and each request yields a new object.
 */
package com.quamelio.peak.app.domain.user.usecase;

import android.content.Context;

import com.quamelio.peak.app.flowcontroller.logout.SHRLogoutController;
import com.quamelio.peak.app.model.user.service.IUserService;
import com.quamelio.peak.data.user.repository.DefaultUserRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class ResetUserProgressUseCase__Factory implements Factory<ResetUserProgressUseCase> {
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public ResetUserProgressUseCase createInstance(Scope scope) {
    // getTargetScope returns its argument unchanged, so all four lookups resolve against the
    // caller's scope. If any lookup throws, the constructor is never reached.
    Scope targetScope = getTargetScope(scope);
    IUserService iUserService = targetScope.getInstance(com.quamelio.peak.app.model.user.service.IUserService.class);
    DefaultUserRepository defaultUserRepository = targetScope.getInstance(com.quamelio.peak.data.user.repository.DefaultUserRepository.class);
    SHRLogoutController logoutController = targetScope.getInstance(com.quamelio.peak.app.flowcontroller.logout.SHRLogoutController.class);
    Context context = targetScope.getInstance(android.content.Context.class);
    ResetUserProgressUseCase resetUserProgressUseCase = new ResetUserProgressUseCase(iUserService, defaultUserRepository, logoutController, context);
    return resetUserProgressUseCase;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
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
