/*
 * Builds the single GuestLoginRepository for Toothpick. It resolves the Android context, the user
 * service and the IsUserCreationDayWithin use case from the root scope and passes them to the
 * constructor in that order. The flag methods report a scoped, non-releasable singleton, so one
 * repository is shared.
 */
package com.quamelio.peak.app.model.ftue.guest.login;

import android.content.Context;

import com.quamelio.peak.app.domain.user.usecase.IsUserCreationDayWithin;
import com.quamelio.peak.app.model.user.service.IUserService;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory for {@link com.quamelio.peak.app.model.ftue.guest.login.GuestLoginRepository}.
 * <p>
 * This Factory is SINGLETON bound.
 */
@SuppressWarnings("ALL")
public final class GuestLoginRepository__Factory implements Factory<GuestLoginRepository> {
  @Override
  public GuestLoginRepository createInstance(Scope scope) {
    // Taking the root scope keeps the repository's dependencies at application level, even when
    // injection starts in a child scope.
    Scope targetScope = getTargetScope(scope);
    Context context = targetScope.getInstance(Context.class);
    IUserService userService = targetScope.getInstance(IUserService.class);
    IsUserCreationDayWithin isUserCreationDayWithin = targetScope.getInstance(IsUserCreationDayWithin.class);
    GuestLoginRepository guestLoginRepository = new GuestLoginRepository(context, userService, isUserCreationDayWithin);
    return guestLoginRepository;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return true;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return true;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope.getRootScope();
  }
}
