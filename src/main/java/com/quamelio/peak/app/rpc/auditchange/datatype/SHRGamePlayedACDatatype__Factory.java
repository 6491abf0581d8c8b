/*
 * Creates the SHRGamePlayedACDatatype singleton in the root scope and gives it the version-1
 * game-played serializer from that scope.
 */
package com.quamelio.peak.app.rpc.auditchange.datatype;

import toothpick.Factory;
import toothpick.Scope;

public final class SHRGamePlayedACDatatype__Factory
  implements Factory<SHRGamePlayedACDatatype>
{
  public SHRGamePlayedACDatatype createInstance(Scope scope)
  {
    scope = getTargetScope(scope);
    // The V1 serializer only stores a Lazy handle back to this class, so resolving it before
    // construction causes no loop.
    return new SHRGamePlayedACDatatype(scope.getInstance(SHRGamePlayedACDatatypeV1.class));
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
