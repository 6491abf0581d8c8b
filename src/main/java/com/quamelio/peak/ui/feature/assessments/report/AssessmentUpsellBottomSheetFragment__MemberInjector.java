/*
 * Populates four fields of an AssessmentUpsellBottomSheetFragment, looking each up by class in the
 * given scope, one after another. Direct field assignment means these fields cannot be private. A
 * lookup that throws leaves the fields after it unset.
 */
package com.quamelio.peak.ui.feature.assessments.report;

import com.quamelio.peak.app.analytics.FirebaseAnalyticsLogger;
import com.quamelio.peak.app.model.abtesting.dispatcher.IABTestingDispatcher;
import com.quamelio.peak.app.model.dynamicScreen.AndroidDynamicScreenConfigProvider;
import com.quamelio.peak.app.model.dynamicScreen.SkuConfigProvider;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class AssessmentUpsellBottomSheetFragment__MemberInjector implements MemberInjector<AssessmentUpsellBottomSheetFragment> {
  @SuppressWarnings("unchecked")
  @Override public void inject(AssessmentUpsellBottomSheetFragment target, Scope scope) {
    target.dynamicScreenConfigProvider = scope.getInstance(AndroidDynamicScreenConfigProvider.class);
    target.skuConfigProvider = scope.getInstance(SkuConfigProvider.class);
    target.firebaseAnalyticsLogger = scope.getInstance(FirebaseAnalyticsLogger.class);
    // The lookup key is the exact type named here, so the scope must bind IABTestingDispatcher
    // itself.
    target.testingDispatcher = scope.getInstance(IABTestingDispatcher.class);
  }
}
