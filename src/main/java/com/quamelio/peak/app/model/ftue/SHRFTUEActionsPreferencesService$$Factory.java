/*
 * Builds the preferences service for Toothpick, resolving its Context and IUserService from the
 * root scope of whatever scope is passed in. It reports the class as singleton and scoped, and
 * reports false for each releasable and provides flag.
 */
package com.quamelio.peak.app.model.ftue;

import android.content.Context;

import com.quamelio.peak.app.model.user.service.IUserService;

import toothpick.Factory;
import toothpick.Scope;

public final class SHRFTUEActionsPreferencesService$$Factory implements Factory<SHRFTUEActionsPreferencesService> {
    @Override
    public final SHRFTUEActionsPreferencesService createInstance(Scope scope) {
        // Resolving against the root scope means the dependencies come from the root scope even
        // when a child scope asks.
        Scope targetScope = getTargetScope(scope);
        SHRFTUEActionsPreferencesService service = new SHRFTUEActionsPreferencesService((Context) targetScope.getInstance(Context.class), (IUserService) targetScope.getInstance(IUserService.class));
        return service;
    }

    @Override
    public final Scope getTargetScope(Scope scope) {
        return scope.getRootScope();
    }

    /**
     * Toothpick reads these flags to decide whether to cache the built instance rather than build
     * a new one per request.
     */
    @Override
    public final boolean hasSingletonAnnotation() {
        return true;
    }

    @Override
    public final boolean hasScopeAnnotation() {
        return true;
    }

  public boolean hasReleasableAnnotation() {
    return false;
  }

  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
