/*
 * Builds the SHRGamePlayedACDatatypeV1 singleton for the injection framework. It constructs the
 * object with its no-argument constructor and then runs member injection. Both steps are resolved
 * in the root scope.
 */
package com.quamelio.peak.app.rpc.auditchange.datatype;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRGamePlayedACDatatypeV1__Factory
  implements Factory<SHRGamePlayedACDatatypeV1>
{
  private MemberInjector<SHRGamePlayedACDatatypeV1> memberInjector = new SHRGamePlayedACDatatypeV1__MemberInjector();

  public SHRGamePlayedACDatatypeV1 createInstance(Scope scope)
  {
    // The root scope replaces the given one, so one instance and one lazy dependency are shared
    // across all child scopes.
    scope = getTargetScope(scope);
    SHRGamePlayedACDatatypeV1 sHRGamePlayedACDatatypeV1 = new SHRGamePlayedACDatatypeV1();
    // The lazy acDatatype field is only set by this call, so the object is not usable for reads
    // before it.
    memberInjector.inject(sHRGamePlayedACDatatypeV1, scope);
    return sHRGamePlayedACDatatypeV1;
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
