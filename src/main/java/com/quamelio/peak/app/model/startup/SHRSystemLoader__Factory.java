/*
 * Builds an SHRSystemLoader for Toothpick by taking its four dependencies from the root scope and
 * passing them to the constructor in a fixed order. The flags below report a scope annotation and
 * a singleton annotation, and no releasable or provider annotations.
 */
package com.quamelio.peak.app.model.startup;

import com.quamelio.peak.app.model.dynamicScreen.AndroidDynamicScreenConfigProvider;
import com.quamelio.peak.app.model.forceupdate.SHRForceUpdateVariableProvider;
import com.quamelio.peak.common.util.threading.CoroutineDispatcherProvider;
import com.quamelio.peak.domain.billing.usecase.StartUpBillingUseCase;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class SHRSystemLoader__Factory implements Factory<SHRSystemLoader> {
  @Override
  public SHRSystemLoader createInstance(Scope scope) {
    // Each dependency is resolved against the root scope rather than the caller's scope, so a
    // request from any child scope gets its bindings from the application-wide scope.
    Scope targetScope = getTargetScope(scope);
    CoroutineDispatcherProvider coroutineDispatcherProvider = targetScope.getInstance(CoroutineDispatcherProvider.class);
    StartUpBillingUseCase startUpBillingUseCase = targetScope.getInstance(StartUpBillingUseCase.class);
    SHRForceUpdateVariableProvider shrForceUpdateVariableProvider = targetScope.getInstance(SHRForceUpdateVariableProvider.class);
    AndroidDynamicScreenConfigProvider androidDynamicScreenConfigProvider = targetScope.getInstance(AndroidDynamicScreenConfigProvider.class);
    return new SHRSystemLoader(coroutineDispatcherProvider, startUpBillingUseCase, shrForceUpdateVariableProvider, androidDynamicScreenConfigProvider);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Any scope passed in maps to its root, so a request from a nested scope still reaches the
    // same shared root bindings.
    return scope.getRootScope();
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return true;
  }

  @Override
  public boolean hasSingletonAnnotation() {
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
}
