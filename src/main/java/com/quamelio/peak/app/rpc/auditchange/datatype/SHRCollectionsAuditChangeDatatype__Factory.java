/*
 * Creates the SHRCollectionsAuditChangeDatatype singleton in the root scope. It wraps the
 * SHRAuditChangeDatatype singleton resolved from that scope.
 */
package com.quamelio.peak.app.rpc.auditchange.datatype;

import toothpick.Factory;
import toothpick.Scope;

public final class SHRCollectionsAuditChangeDatatype__Factory
  implements Factory<SHRCollectionsAuditChangeDatatype>
{
  public SHRCollectionsAuditChangeDatatype createInstance(Scope scope)
  {
    scope = getTargetScope(scope);
    // The inner datatype is fetched first because the collection datatype takes it as its only
    // constructor argument; this in turn needs a Context bound in the root scope.
    return new SHRCollectionsAuditChangeDatatype(scope.getInstance(SHRAuditChangeDatatype.class));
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
