/*
 * Creates PeakUserRemoteDataSource for Toothpick, taking a UserApi and a SessionProvider from the
 * requesting scope as constructor arguments; all annotation queries answer false, so the class is
 * handled as unscoped.
 */
package com.quamelio.peak.data.user.repository.datasource.remote;

import toothpick.Factory;
import toothpick.Scope;

public final class PeakUserRemoteDataSource__Factory implements Factory<PeakUserRemoteDataSource> {
  @Override
  @SuppressWarnings("unchecked")
  public PeakUserRemoteDataSource createInstance(Scope scope) {
    // Dependencies are looked up in the scope returned by getTargetScope, which is the scope
    // passed in.
    Scope targetScope = getTargetScope(scope);
    // UserApi is resolved before SessionProvider because of left-to-right argument evaluation.
    PeakUserRemoteDataSource target = new PeakUserRemoteDataSource((com.quamelio.peak.data.user.repository.datasource.remote.UserApi) targetScope.getInstance(com.quamelio.peak.data.user.repository.datasource.remote.UserApi.class), (com.quamelio.peak.domain.session.SessionProvider) targetScope.getInstance(com.quamelio.peak.domain.session.SessionProvider.class));
    return target;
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
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
