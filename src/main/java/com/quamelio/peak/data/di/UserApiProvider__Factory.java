/*
 * Builds a new UserApiProvider for Toothpick around the Retrofit instance bound under the
 * game-side name, the same one the favorites and game factories request. Every annotation query
 * answers false, so the provider is not kept per scope or as a singleton.
 */
package com.quamelio.peak.data.di;

import toothpick.Factory;
import toothpick.Scope;

public final class UserApiProvider__Factory implements Factory<com.quamelio.peak.data.di.UserApiProvider> {
  @Override
  public com.quamelio.peak.data.di.UserApiProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Resolution happens only when createInstance runs, so the Retrofit binding must be installed
    // before the first UserApiProvider is requested.
    retrofit2.Retrofit retrofit = (retrofit2.Retrofit) targetScope.getInstance(retrofit2.Retrofit.class, "PeakGameRetrofit");
    com.quamelio.peak.data.di.UserApiProvider UserApiProvider = new com.quamelio.peak.data.di.UserApiProvider(retrofit);
    return UserApiProvider;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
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
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope rootScope) {
    return rootScope;
  }
}
