/*
 * Toothpick factory that builds SHRGameDatatypeV1 from the root scope, handing it a lazy
 * SHRGameFactory. Its flags mark the class as a scoped singleton with no releasable or provides
 * annotations.
 */
package com.quamelio.peak.app.model.game.datatype;

import com.quamelio.peak.common.games.model.game.SHRGameFactory;

import toothpick.Factory;
import toothpick.Lazy;
import toothpick.Scope;

public final class SHRGameDatatypeV1__Factory implements Factory<SHRGameDatatypeV1> {

  @Override
  public SHRGameDatatypeV1 createInstance(Scope scope) {
    // Whatever scope asks, the lookup and the new instance both use the root scope returned by
    // getTargetScope.
    Scope targetScope = getTargetScope(scope);
    Lazy<SHRGameFactory> lazyShrGameFactory = targetScope.getLazy(SHRGameFactory.class);
    return new SHRGameDatatypeV1(lazyShrGameFactory);
  }

  @Override
  public boolean hasScopeAnnotation() {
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

  @Override
  public boolean hasSingletonAnnotation() {
    return true;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope.getRootScope();
  }
}
