/*
 * Toothpick factory that creates DefaultAssessmentsLocalDataSource with no dependencies, so
 * createInstance reads nothing from the scope.
 */
package com.quamelio.peak.data.assessments.repository.datasource.local;

import toothpick.Factory;
import toothpick.Scope;

public final class DefaultAssessmentsLocalDataSource__Factory implements Factory<DefaultAssessmentsLocalDataSource> {
  @Override public DefaultAssessmentsLocalDataSource createInstance(Scope scope) {
    return new DefaultAssessmentsLocalDataSource();
  }

  /**
   * Every annotation flag is false, so Toothpick treats the result as unscoped and builds a new
   * local data source for each injection.
   */
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }
}
