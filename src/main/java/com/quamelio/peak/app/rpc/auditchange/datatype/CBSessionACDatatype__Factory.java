/*
 * Creates the CBSessionACDatatype singleton in the root scope and passes it the version-1
 * serializer taken from that same scope.
 */
package com.quamelio.peak.app.rpc.auditchange.datatype;

import toothpick.Factory;
import toothpick.Scope;

public final class CBSessionACDatatype__Factory
  implements Factory<CBSessionACDatatype>
{
  public CBSessionACDatatype createInstance(Scope scope)
  {
    scope = getTargetScope(scope);
    // The V1 serializer only holds a Lazy reference back to this class, so resolving it here does
    // not loop into constructing CBSessionACDatatype again.
    return new CBSessionACDatatype(scope.getInstance(CBSessionACDatatypeV1.class));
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
