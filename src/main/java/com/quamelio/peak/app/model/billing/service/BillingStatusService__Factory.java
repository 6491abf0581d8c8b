/*
 * Toothpick factory for BillingStatusService that targets the root scope and reports both scope
 * and singleton annotations. As a result, one instance built with the root scope's Context is
 * shared by every child scope that asks for it.
 */
package com.quamelio.peak.app.model.billing.service;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class BillingStatusService__Factory implements Factory<BillingStatusService> {
  @Override
  public BillingStatusService createInstance(Scope scope) {
    Context context = getTargetScope(scope).getInstance(Context.class);
    return new BillingStatusService(context);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Using the root scope means the Context is resolved there too, whichever child scope started
    // the request.
    return scope.getRootScope();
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
  public boolean hasScopeAnnotation() {
    return true;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return true;
  }
}
