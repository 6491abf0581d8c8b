/*
 * Creates the CBSessionACV2Datatype singleton in the root scope and passes it the version-1 V2
 * session serializer from the same scope.
 */
package com.quamelio.peak.app.rpc.auditchange.datatype;

import toothpick.Factory;
import toothpick.Scope;

public final class CBSessionACV2Datatype__Factory
  implements Factory<CBSessionACV2Datatype>
{
  public CBSessionACV2Datatype createInstance(Scope scope)
  {
    scope = getTargetScope(scope);
    // Resolving the V1 serializer first is safe: it only stores a Lazy handle to this class, so no
    // construction loop occurs.
    return new CBSessionACV2Datatype(scope.getInstance(CBSessionACV2DatatypeV1.class));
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
