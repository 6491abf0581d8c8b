/*
 * Builds the CBSessionACV2DatatypeV1 singleton for the injection framework. It constructs the
 * object with its no-argument constructor, then fills its fields through the member injector. All
 * of this happens in the root scope.
 */
package com.quamelio.peak.app.rpc.auditchange.datatype;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class CBSessionACV2DatatypeV1__Factory
  implements Factory<CBSessionACV2DatatypeV1>
{
  private MemberInjector<CBSessionACV2DatatypeV1> memberInjector = new CBSessionACV2DatatypeV1__MemberInjector();

  public CBSessionACV2DatatypeV1 createInstance(Scope scope)
  {
    // The caller's scope is replaced by its root, so the singleton and its lazy dependency are
    // shared across the whole scope tree.
    scope = getTargetScope(scope);
    CBSessionACV2DatatypeV1 cBSessionACV2DatatypeV1 = new CBSessionACV2DatatypeV1();
    // The lazy acDatatype field is null until this call returns, so the instance must not be used
    // before then.
    memberInjector.inject(cBSessionACV2DatatypeV1, scope);
    return cBSessionACV2DatatypeV1;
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
