/*
 * Builds a StatisticsService for Toothpick by fetching eight constructor arguments from the
 * requesting scope and passing them in order. All annotation flags below are false, so nothing
 * here marks the instance as scoped, singleton or releasable.
 */
package com.quamelio.peak.app.model.statistic;

import android.content.Context;

import com.quamelio.peak.app.model.dailydata.ppi.ISHRPPIService;
import com.quamelio.peak.app.model.statistic.advancedinsights.datatype.CollectionsAdvancedInsightsDatatype;
import com.quamelio.peak.app.model.statistic.pbshistory.SHRHistory;
import com.quamelio.peak.app.model.user.service.IUserService;
import com.quamelio.peak.app.rpc.stats.SHRStatsRequestManager;
import com.quamelio.peak.common.games.model.category.SHRCategoryFactory;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class StatisticsService__Factory implements Factory<StatisticsService> {
  @Override
  public StatisticsService createInstance(Scope scope) {
    // The target scope is the caller's own scope, so dependencies resolve through whichever scope
    // makes the request.
    Scope targetScope = getTargetScope(scope);
    Context context = targetScope.getInstance(Context.class);
    SHRCategoryFactory shrCategoryFactory = targetScope.getInstance(SHRCategoryFactory.class);
    SHRStatsRequestManager shrStatsRequestManager = targetScope.getInstance(SHRStatsRequestManager.class);
    IUserService userService = targetScope.getInstance(IUserService.class);
    // SHRStatsRequestManager is requested a second time and passed as the fifth argument as well
    // as the third; whether both lookups yield the same object depends on how that type is bound
    // in the scope.
    SHRStatsRequestManager shrStatsRequestManager2 = targetScope.getInstance(SHRStatsRequestManager.class);
    ISHRPPIService ppiService = targetScope.getInstance(ISHRPPIService.class);
    SHRHistory shrHistory = targetScope.getInstance(SHRHistory.class);
    CollectionsAdvancedInsightsDatatype collectionsAdvancedInsightsDatatype = targetScope.getInstance(CollectionsAdvancedInsightsDatatype.class);
    // Argument order must match the StatisticsService constructor's parameter order, since two
    // arguments share a type.
    return new StatisticsService(context, shrCategoryFactory, shrStatsRequestManager, userService, shrStatsRequestManager2, ppiService, shrHistory, collectionsAdvancedInsightsDatatype);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
