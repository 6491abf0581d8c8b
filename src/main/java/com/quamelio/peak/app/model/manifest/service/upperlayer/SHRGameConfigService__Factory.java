/*
 * Toothpick factory that builds a SHRGameConfigService from the Context bound in the scope it
 * receives. Every annotation flag returns false and the target scope is the scope passed in, so
 * each createInstance call yields a new, unshared instance whose game cache starts empty.
 */
package com.quamelio.peak.app.model.manifest.service.upperlayer;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("rawtypes")
public final class SHRGameConfigService__Factory implements Factory<SHRGameConfigService> {
  @Override public SHRGameConfigService createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Context context = (Context) targetScope.getInstance(Context.class);
    return new SHRGameConfigService(context);
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
