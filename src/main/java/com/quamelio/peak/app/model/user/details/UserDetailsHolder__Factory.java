/*
 * Builds the UserDetailsHolder singleton for Toothpick from the application Context and the
 * session manager, both taken from the root scope.
 */
package com.quamelio.peak.app.model.user.details;

import android.content.Context;

import com.quamelio.peak.app.rpc.SHRSessionManager;

import toothpick.Factory;
import toothpick.Scope;

public final class UserDetailsHolder__Factory implements Factory<UserDetailsHolder> {

  @Override
  public UserDetailsHolder createInstance(Scope scope) {
    // Resolving from the root scope ties this holder to application-wide bindings. The singleton
    // flags then keep that one instance for later requests.
    scope = getTargetScope(scope);
    Context context = scope.getInstance(Context.class);
    SHRSessionManager sessionManager = scope.getInstance(SHRSessionManager.class);
    return new UserDetailsHolder(context, sessionManager);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope.getRootScope();
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return true;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return true;
  }
}
