/*
 * Builds a FirebaseABTestProvider for Toothpick: createInstance takes the Context from the target
 * scope and hands it to the constructor. The flags mark the class as scope-bound and singleton,
 * and getTargetScope picks the root scope, so both lookup and instance live there.
 */
package com.quamelio.peak.app.model.abtesting.provider.firebase;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class FirebaseABTestProvider__Factory implements Factory<com.quamelio.peak.app.model.abtesting.provider.firebase.FirebaseABTestProvider> {
  @Override
  @SuppressWarnings("unchecked")
  public com.quamelio.peak.app.model.abtesting.provider.firebase.FirebaseABTestProvider createInstance(Scope scope) {
    Context context = (Context) getTargetScope(scope).getInstance(android.content.Context.class);
    com.quamelio.peak.app.model.abtesting.provider.firebase.FirebaseABTestProvider firebaseABTestProvider = new com.quamelio.peak.app.model.abtesting.provider.firebase.FirebaseABTestProvider(context);
    return firebaseABTestProvider;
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
  public Scope getTargetScope(Scope scope) {
    // Climbing to the root means a request from any child scope resolves the Context there and
    // shares the one cached provider.
    return scope.getRootScope();
  }
}
