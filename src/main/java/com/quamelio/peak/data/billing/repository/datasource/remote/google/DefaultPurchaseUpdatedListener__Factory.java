/*
 * Builds a DefaultPurchaseUpdatedListener for Toothpick by taking a CoroutineScope from the scope
 * that makes the request and passing it to the constructor. Every flag method returns false, so
 * this factory ties the listener to no scope and adds no singleton handling.
 */
package com.quamelio.peak.data.billing.repository.datasource.remote.google;

import kotlinx.coroutines.CoroutineScope;

import toothpick.Factory;
import toothpick.Scope;

/** Toothpick factory for DefaultPurchaseUpdatedListener, a new instance on each request. */
@SuppressWarnings("unchecked")
public final class DefaultPurchaseUpdatedListener__Factory implements Factory<DefaultPurchaseUpdatedListener> {
  @Override
  public DefaultPurchaseUpdatedListener createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The lookup asks for the binding named "CoroutineScopeForClass", so the requesting scope or
    // one of its parents must bind a CoroutineScope under exactly that name.
    CoroutineScope coroutineScope = targetScope.getInstance(CoroutineScope.class, "CoroutineScopeForClass");
    return new DefaultPurchaseUpdatedListener(coroutineScope);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
  public boolean hasReleasableAnnotation() {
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
