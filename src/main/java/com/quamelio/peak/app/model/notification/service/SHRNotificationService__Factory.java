/*
 * Builds SHRNotificationService instances for the Toothpick dependency-injection library.
 * createInstance resolves a Context, a DailyReminderDAO and an IAnalyticsService, then passes them
 * to the constructor in that order. getTargetScope returns the requesting scope unchanged, and
 * every annotation flag is false, so nothing here ties the result to one scope or marks it
 * singleton or releasable.
 */
package com.quamelio.peak.app.model.notification.service;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("all")
public final class SHRNotificationService__Factory implements Factory<com.quamelio.peak.app.model.notification.service.SHRNotificationService> {

  @Override public com.quamelio.peak.app.model.notification.service.SHRNotificationService createInstance(Scope scope) {
    // Lookups start at the scope passed in, since getTargetScope returns it as is.
    Scope toothpickParentScope = getTargetScope(scope);
		Context uKAppContext = toothpickParentScope.getInstance(Context.class);
		com.quamelio.peak.app.model.notification.reminder.DailyReminderDAO dailyReminderDAO = toothpickParentScope.getInstance(com.quamelio.peak.app.model.notification.reminder.DailyReminderDAO.class);
		com.quamelio.peak.domain.analytics.service.IAnalyticsService analyticsService = toothpickParentScope.getInstance(com.quamelio.peak.domain.analytics.service.IAnalyticsService.class);
		// Arguments must follow the constructor's parameter order: context, reminder DAO, then
		// analytics.
		com.quamelio.peak.app.model.notification.service.SHRNotificationService SHRNotificationService = new com.quamelio.peak.app.model.notification.service.SHRNotificationService(uKAppContext, dailyReminderDAO, analyticsService);
		return SHRNotificationService;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

}
