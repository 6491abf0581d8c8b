/*
 * Builds a NetworkConnectivityFlowUseCase for the Toothpick injector. createInstance resolves a
 * NetworkConnectivityMonitor from the scope returned by getTargetScope and passes it to the
 * constructor. Every annotation query answers false, so Toothpick is told the class has no
 * singleton, scope or releasable marking.
 */
package com.quamelio.peak.domain.network.usecase;

import com.quamelio.peak.domain.network.monitor.NetworkConnectivityMonitor;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("generic")
public final class NetworkConnectivityFlowUseCase__Factory implements Factory<NetworkConnectivityFlowUseCase> {
  @Override
  public NetworkConnectivityFlowUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The monitor must be available in the requesting scope, because getTargetScope does not
    // redirect the lookup to any other scope.
    NetworkConnectivityMonitor networkConnectivityMonitor = targetScope.getInstance(com.quamelio.peak.domain.network.monitor.NetworkConnectivityMonitor.class);
    return new NetworkConnectivityFlowUseCase(networkConnectivityMonitor);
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
  public boolean hasProvidesSingletonAnnotation() {
    return false;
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
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
