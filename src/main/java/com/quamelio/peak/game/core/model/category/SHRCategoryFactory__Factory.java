/*
 * Toothpick factory that builds SHRCategoryFactory with the Context from the root scope, and
 * reports singleton and scope annotations so one instance is kept there.
 */
package com.quamelio.peak.game.core.model.category;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class SHRCategoryFactory__Factory
  implements Factory<SHRCategoryFactory>
{
  /**
   * The Context must already be bound in the root scope, since it is resolved through
   * getTargetScope.
   */
  public SHRCategoryFactory createInstance(Scope scope)
  {
    return new SHRCategoryFactory((Context)getTargetScope(scope).getInstance(Context.class));
  }
  
  public Scope getTargetScope(Scope scope)
  {
    return scope.getRootScope();
  }
  
  public boolean hasSingletonAnnotation()
  {
    return true;
  }
  
  public boolean hasScopeAnnotation()
  {
    return true;
  }

  public boolean hasReleasableAnnotation() {
    return false;
  }

  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
