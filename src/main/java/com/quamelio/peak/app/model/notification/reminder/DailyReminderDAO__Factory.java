/*
 * Toothpick factory for DailyReminderDAO that takes the Context from the root of the given scope
 * and passes it to the constructor. The scope and singleton flags return true and getTargetScope
 * returns the root scope, so one DAO instance is shared by every child scope.
 */
package com.quamelio.peak.app.model.notification.reminder;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("rawtypes")
public final class DailyReminderDAO__Factory implements Factory<DailyReminderDAO> {
  @Override public DailyReminderDAO createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Context context = (Context) targetScope.getInstance(Context.class);
    return new DailyReminderDAO(context);
  }

  @Override public boolean hasScopeAnnotation() {
    return true;
  }

  @Override public boolean hasSingletonAnnotation() {
    return true;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope.getRootScope();
  }
}
