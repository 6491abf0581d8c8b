/*
 * Lets the Toothpick injector build an SHRActivityDAO. It takes a Context and an
 * SHRActivityDatatypeV1 from the requesting scope and passes them to the constructor, which also
 * loads the stored file.
 */
package com.quamelio.peak.app.model.activity.dao;

import android.content.Context;

import com.quamelio.peak.app.model.activity.datatype.SHRActivityDatatypeV1;

import toothpick.Factory;
import toothpick.Scope;

public final class SHRActivityDAO__Factory implements Factory<SHRActivityDAO> {
  @Override
  public SHRActivityDAO createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Context context = (Context) targetScope.getInstance(Context.class);
    SHRActivityDatatypeV1 datatype = (SHRActivityDatatypeV1) targetScope.getInstance(SHRActivityDatatypeV1.class);
    return new SHRActivityDAO(context, datatype);
  }

  /**
   * Every flag method returns false, so the injector treats the DAO as unscoped and not a
   * singleton.
   */
  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return  scope;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
