/*
 * Creates the SHRAuditChangeDatatype singleton. It resolves the Android Context from the root
 * scope and passes it to the constructor. The generic type is left inferred because a single
 * instance serves every SHRAuditChange subtype.
 */
package com.quamelio.peak.app.rpc.auditchange.datatype;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class SHRAuditChangeDatatype__Factory
  implements Factory<SHRAuditChangeDatatype>
{
  public SHRAuditChangeDatatype createInstance(Scope scope)
  {
    scope = getTargetScope(scope);
    // The Context must be bound in the root scope; this lookup runs before the datatype exists, so
    // a missing binding stops its creation.
    Context instance = scope.getInstance(Context.class);
    return new SHRAuditChangeDatatype<>(instance);
  }

  public Scope getTargetScope(Scope scope)
  {
    return scope.getRootScope();
  }
  
  public boolean hasSingletonAnnotation() {
    return true;
  }
  
  public boolean hasScopeAnnotation() {
    return true;
  }
  
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }
  
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
  
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
