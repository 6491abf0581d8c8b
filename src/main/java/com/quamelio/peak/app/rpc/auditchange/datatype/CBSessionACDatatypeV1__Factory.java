/*
 * Builds the CBSessionACDatatypeV1 singleton for the injection framework. It constructs the object
 * with its no-argument constructor, then fills its fields through the member injector. Everything
 * is resolved against the root scope.
 */
package com.quamelio.peak.app.rpc.auditchange.datatype;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class CBSessionACDatatypeV1__Factory
  implements Factory<CBSessionACDatatypeV1>
{
  private MemberInjector<CBSessionACDatatypeV1> memberInjector = new CBSessionACDatatypeV1__MemberInjector();

  public CBSessionACDatatypeV1 createInstance(Scope scope)
  {
    // Both the new instance and its injected dependencies come from the root scope, whatever scope
    // the caller passed in.
    scope = getTargetScope(scope);
    CBSessionACDatatypeV1 cBSessionACDatatypeV1 = new CBSessionACDatatypeV1();
    // acDatatype stays null until this step, so the instance must not be used before injection
    // completes.
    memberInjector.inject(cBSessionACDatatypeV1, scope);
    return cBSessionACDatatypeV1;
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
