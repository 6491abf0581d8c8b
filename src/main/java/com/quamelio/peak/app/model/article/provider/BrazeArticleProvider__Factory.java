package com.quamelio.peak.app.model.article.provider;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory for an unscoped BrazeArticleProvider. Both the scope and singleton flags are
 * false, and the given scope is used unchanged. As a result, each createInstance call builds a
 * fresh provider from that scope's Context.
 */
public final class BrazeArticleProvider__Factory implements Factory<BrazeArticleProvider> {
  @Override public BrazeArticleProvider createInstance(Scope scope) {
    scope = getTargetScope(scope);
    Context instance0 = scope.getInstance(Context.class);
    return new BrazeArticleProvider(instance0);
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public Scope getTargetScope(Scope scope) {
    // Unlike the root-scoped factories, this keeps the caller's scope, so the Context comes from
    // wherever the request started.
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
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
