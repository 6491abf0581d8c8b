/*
 * Toothpick factory for the DAO that takes Context from the root scope and calls the constructor
 * directly.
 */
package com.quamelio.peak.app.model.notification.reminder;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class SHRDailyReminderDAO__Factory implements Factory<SHRDailyReminderDAO> {

  /**
   * The scope and singleton flags are true, so Toothpick caches one DAO instance.
   */
  @SuppressWarnings("deprecation")
  public boolean hasScopeAnnotation() {
    return true;
  }

  @SuppressWarnings("deprecation")
  public boolean hasSingletonAnnotation() {
    return true;
  }

  public SHRDailyReminderDAO createInstance(Scope scope) {
    Context targetContext = getTargetScope(scope).getInstance(android.content.Context.class);
    return new SHRDailyReminderDAO(targetContext);
  }

  /**
   * Resolving against the root scope ties that single instance to the root, whichever scope
   * requested it.
   */
  public Scope getTargetScope(Scope scope) {
    return scope.getRootScope();
  }

  public boolean hasReleasableAnnotation() {
    return false;
  }

  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
