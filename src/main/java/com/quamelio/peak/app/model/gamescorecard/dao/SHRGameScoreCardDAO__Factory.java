/*
 * Toothpick factory that builds SHRGameScoreCardDAO. It fetches a Context, the score card
 * collection datatype and an AppVersionHelper from the scope, then passes them to the constructor.
 * Every annotation flag returns false, so the DAO is neither scoped nor a singleton.
 */
package com.quamelio.peak.app.model.gamescorecard.dao;

import android.content.Context;

import com.quamelio.peak.app.model.gamescorecard.datatype.SHRCollectionsGameScoreCardDatatype;
import com.quamelio.peak.app.util.version.AppVersionHelper;

import toothpick.Factory;
import toothpick.Scope;

public final class SHRGameScoreCardDAO__Factory implements Factory<SHRGameScoreCardDAO> {
  @Override public SHRGameScoreCardDAO createInstance(Scope scope) {
    // getTargetScope returns the scope unchanged, so dependencies come from the caller's own scope
    // rather than from the root.
    Scope toothpick_injector_TargetScope = getTargetScope(scope);
    Context baseContext = toothpick_injector_TargetScope.getInstance(Context.class);
    SHRCollectionsGameScoreCardDatatype collectionsGameScoreCardDatatype = toothpick_injector_TargetScope.getInstance(SHRCollectionsGameScoreCardDatatype.class);
    AppVersionHelper appVersionHelper = toothpick_injector_TargetScope.getInstance(AppVersionHelper.class);
    return new SHRGameScoreCardDAO(baseContext, collectionsGameScoreCardDatatype, appVersionHelper);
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

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
