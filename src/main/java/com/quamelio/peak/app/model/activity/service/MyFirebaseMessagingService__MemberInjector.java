/*
 * Fills the analyticsService, firebaseArticleProvider and userService fields of a
 * MyFirebaseMessagingService by resolving IAnalyticsService, FirebaseArticleProvider and
 * IUserService from the given scope. The service factory calls it right after construction.
 */
package com.quamelio.peak.app.model.activity.service;

import com.quamelio.peak.app.model.article.provider.FirebaseArticleProvider;
import com.quamelio.peak.app.model.user.service.IUserService;
import com.quamelio.peak.domain.analytics.service.IAnalyticsService;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class MyFirebaseMessagingService__MemberInjector implements MemberInjector<MyFirebaseMessagingService> {
  @Override
  public void inject(MyFirebaseMessagingService target, Scope scope) {
    target.analyticsService = scope.getInstance(IAnalyticsService.class);
    target.firebaseArticleProvider = scope.getInstance(FirebaseArticleProvider.class);
    target.userService = scope.getInstance(IUserService.class);
  }
}
