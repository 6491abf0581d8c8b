/*
 * Creates a new FavoritesApiProvider for Toothpick and passes it the Retrofit instance bound under
 * the game-side name, which GameApiProvider__Factory and UserApiProvider__Factory also request.
 * Every annotation query answers false, so the provider itself is neither scoped nor cached.
 */
package com.quamelio.peak.data.di;

import toothpick.Factory;
import toothpick.Scope;

public final class FavoritesApiProvider__Factory implements Factory<com.quamelio.peak.data.di.FavoritesApiProvider> {
  @Override
  public com.quamelio.peak.data.di.FavoritesApiProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The name string must match the binding exactly; the billing factories use a different name
    // and would get a different Retrofit.
    retrofit2.Retrofit retrofit = (retrofit2.Retrofit) targetScope.getInstance(retrofit2.Retrofit.class, "PeakGameRetrofit");
    com.quamelio.peak.data.di.FavoritesApiProvider FavoritesApiProvider = new com.quamelio.peak.data.di.FavoritesApiProvider(retrofit);
    return FavoritesApiProvider;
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
