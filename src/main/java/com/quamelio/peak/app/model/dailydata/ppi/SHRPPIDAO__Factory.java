/*
 * Toothpick factory for the PPI DAO: it resolves the Android Context and the versioned PPI
 * collection datatype from the root scope, then builds a non-releasable singleton bound there.
 */
package com.quamelio.peak.app.model.dailydata.ppi;

import android.content.Context;

import com.quamelio.peak.app.model.dailydata.ppi.datatype.SHRCollectionsPPIDatatype;

import toothpick.Factory;
import toothpick.Scope;

public final class SHRPPIDAO__Factory implements Factory<SHRPPIDAO> {
  @Override
  public SHRPPIDAO createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Context has to be bound in the root scope, or Toothpick cannot supply it and the DAO is
    // never created.
    Context context = targetScope.getInstance(Context.class);
    SHRCollectionsPPIDatatype collectionsPPIDatatype = targetScope.getInstance(SHRCollectionsPPIDatatype.class);
    return new SHRPPIDAO(context, collectionsPPIDatatype);
  }


  @Override
  public Scope getTargetScope(Scope scope) {
    return scope.getRootScope();
  }


  @Override
  public boolean hasScopeAnnotation() {
    return true;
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
  public boolean hasSingletonAnnotation() {
    return true;
  }


  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }


}
