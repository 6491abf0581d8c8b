/*
 * Builds AndroidNetworkConnectivityMonitor for the Toothpick injector from the Application and a
 * NetworkRequest resolved in the requesting scope. The scope is used unchanged and every
 * annotation query answers false, so the injector attaches no scope, singleton or releasable rule
 * to the monitor.
 */
package com.quamelio.peak.app.data.network.monitor;

import android.app.Application;
import android.net.NetworkRequest;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class AndroidNetworkConnectivityMonitor__Factory implements Factory<AndroidNetworkConnectivityMonitor> {
   @SuppressWarnings("unchecked")
  
  public AndroidNetworkConnectivityMonitor createInstance(Scope scope) {
    Scope targetScope = this.getTargetScope(scope);
    Application provideApplication = targetScope.getInstance(Application.class);
    // The NetworkRequest comes from a scope binding rather than being built here, so its criteria
    // are set wherever that binding is defined.
    NetworkRequest provideNetworkRequest = targetScope.getInstance(NetworkRequest.class);
    return new AndroidNetworkConnectivityMonitor(provideApplication, provideNetworkRequest);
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
  public boolean hasProvidesSingletonAnnotation() {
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
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
