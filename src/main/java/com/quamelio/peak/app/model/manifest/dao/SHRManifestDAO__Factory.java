/*
 * Toothpick factory that builds the manifest DAO in the root scope of whichever scope asks for it.
 * It takes the Context and the configuration datatype from that root scope and passes them to the
 * constructor. The flags report a singleton carrying a scope annotation and no releasable or
 * provides-style annotations.
 */
package com.quamelio.peak.app.model.manifest.dao;

import android.content.Context;

import com.quamelio.peak.app.model.manifest.datatype.SHRManifestConfigurationDatatype;

import toothpick.Factory;
import toothpick.Scope;

public final class SHRManifestDAO__Factory implements Factory<com.quamelio.peak.app.model.manifest.dao.SHRManifestDAO> {
  @Override
  public com.quamelio.peak.app.model.manifest.dao.SHRManifestDAO createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Context param1 = targetScope.getInstance(Context.class);
    com.quamelio.peak.app.model.manifest.datatype.SHRManifestConfigurationDatatype param2 = targetScope.getInstance(com.quamelio.peak.app.model.manifest.datatype.SHRManifestConfigurationDatatype.class);
    return new com.quamelio.peak.app.model.manifest.dao.SHRManifestDAO(param1, param2);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    Scope targetScope = scope;
        
    // Resolving in the root scope means the dependencies come from the root, whichever child scope
    // made the request.
    targetScope = targetScope.getRootScope();
    return targetScope;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    // Matches the @Singleton on the DAO class.
    return true;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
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
}
