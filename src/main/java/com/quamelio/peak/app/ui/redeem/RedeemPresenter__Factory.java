/*
 * Toothpick factory that builds a RedeemPresenter through constructor injection. It resolves a
 * referral service, a user service and a user-details holder from the scope and passes them to the
 * constructor in that order. No member injector is involved, so the presenter gets everything it
 * needs as constructor arguments.
 */
package com.quamelio.peak.app.ui.redeem;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class RedeemPresenter__Factory implements Factory<RedeemPresenter> {

  @Override public RedeemPresenter createInstance(Scope scope) {
    // The target scope is the given scope, so all three lookups below use the caller's scope.
    Scope targetScope = getTargetScope(scope);
    // All dependencies must be resolved before construction, because the presenter takes them as
    // arguments rather than as injected fields.
    com.quamelio.peak.app.model.referral.IReferralService localreferralService = (com.quamelio.peak.app.model.referral.IReferralService) targetScope.getInstance(com.quamelio.peak.app.model.referral.IReferralService.class);
    com.quamelio.peak.app.model.user.service.IUserService localuserService = (com.quamelio.peak.app.model.user.service.IUserService) targetScope.getInstance(com.quamelio.peak.app.model.user.service.IUserService.class);
    com.quamelio.peak.app.model.user.details.UserDetailsHolder localuserDetailsHolder = (com.quamelio.peak.app.model.user.details.UserDetailsHolder) targetScope.getInstance(com.quamelio.peak.app.model.user.details.UserDetailsHolder.class);
    // The argument order must match the constructor's parameter order: referral service, user
    // service, user-details holder.
    return new RedeemPresenter(
      localreferralService
      , localuserService
      , localuserDetailsHolder
      );
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Every flag is false, so no scope holds the presenter and each createInstance call yields a new
   * one.
   */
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

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }
}
