/*
 * Toothpick factory that builds SHRLocaleService by passing it the Context resolved from the
 * incoming scope, which also serves as the target scope. With every annotation flag false, each
 * createInstance call constructs a new service.
 */
package com.quamelio.peak.app.model.language;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class SHRLocaleService__Factory implements Factory<SHRLocaleService> {
  @Override public SHRLocaleService createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Context context = targetScope.getInstance(Context.class);
    return new SHRLocaleService(context);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }
}
