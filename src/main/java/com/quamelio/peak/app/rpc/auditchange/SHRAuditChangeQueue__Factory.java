/*
 * Toothpick factory that builds the SHRAuditChangeQueue from a Context and its collection
 * datatype, both resolved in the root scope. Its flags report a scope and singleton annotation,
 * matching the queue's @Singleton, so Toothpick can keep one shared queue. Without that, each
 * injection would run the queue constructor again and re-read the archived file.
 */
package com.quamelio.peak.app.rpc.auditchange;

import android.content.Context;

import com.quamelio.peak.app.rpc.auditchange.datatype.SHRCollectionsAuditChangeDatatype;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("all")
public final class SHRAuditChangeQueue__Factory implements Factory<SHRAuditChangeQueue> {
  @Override
  public SHRAuditChangeQueue createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Context context = targetScope.getInstance(Context.class);
    SHRCollectionsAuditChangeDatatype datatype = targetScope.getInstance(SHRCollectionsAuditChangeDatatype.class);
    return new SHRAuditChangeQueue(context, datatype);
    
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return true;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return true;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Resolving in the root scope makes the queue and its dependencies app-wide, whichever child
    // scope requested it.
    return scope.getRootScope();
  }

}
