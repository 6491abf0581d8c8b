/*
 * Builds BrainteaserConfigurationParser for the Toothpick injector from a Context taken from the
 * requesting scope. Because getTargetScope hands back its argument and every annotation query
 * answers false, no scope, singleton or releasable rule is attached to the parser.
 */
package com.quamelio.peak.app.data.brainteasers.parser;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class BrainteaserConfigurationParser__Factory implements Factory<BrainteaserConfigurationParser> {
   @SuppressWarnings("unchecked")
  
  public BrainteaserConfigurationParser createInstance(Scope scope) {
    Scope targetScope = this.getTargetScope(scope);
    // Looked up by the Context type alone, with no name qualifier.
    Context provideApplicationContext = targetScope.getInstance(Context.class);
    return new BrainteaserConfigurationParser(provideApplicationContext);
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
