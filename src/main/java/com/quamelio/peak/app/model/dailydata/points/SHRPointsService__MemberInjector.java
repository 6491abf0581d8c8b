/*
 * Fills SHRPointsService's package-visible acDatatype field from the given scope after
 * construction, supplying the datatype that addPoints uses to build audit changes.
 */
package com.quamelio.peak.app.model.dailydata.points;

import com.quamelio.peak.app.rpc.auditchange.datatype.SHRPeakPointsACV2Datatype;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRPointsService__MemberInjector implements MemberInjector<SHRPointsService> {
  @Override
  public void inject(SHRPointsService target, Scope scope) {
    target.acDatatype = scope.getInstance(SHRPeakPointsACV2Datatype.class);
  }
}
