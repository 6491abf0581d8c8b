/*
 * Builds a new GameApiProvider each time Toothpick needs one, wrapping the Retrofit instance
 * resolved by name from the requesting scope. The factory answers false to every annotation query,
 * which leaves the provider unscoped and uncached.
 */
package com.quamelio.peak.data.di;

import toothpick.Factory;
import toothpick.Scope;

public final class GameApiProvider__Factory implements Factory<com.quamelio.peak.data.di.GameApiProvider> {
  @Override
  public com.quamelio.peak.data.di.GameApiProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Shares its Retrofit name with the favorites and user factories, so all three providers get
    // whatever instance that binding supplies.
    retrofit2.Retrofit retrofit = (retrofit2.Retrofit) targetScope.getInstance(retrofit2.Retrofit.class, "PeakGameRetrofit");
    com.quamelio.peak.data.di.GameApiProvider GameApiProvider = new com.quamelio.peak.data.di.GameApiProvider(retrofit);
    return GameApiProvider;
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
