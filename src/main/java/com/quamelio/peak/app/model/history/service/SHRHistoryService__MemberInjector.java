/*
 * Fills SHRHistoryService's StatisticsService and GameScoreCardService fields from the given scope
 * after the object has been constructed.
 */
package com.quamelio.peak.app.model.history.service;

import ga.StatisticsService;

import q8.GameScoreCardService;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRHistoryService__MemberInjector implements MemberInjector<SHRHistoryService> {

  @Override
  public void inject(SHRHistoryService target, Scope scope) {
    target.statisticsService = scope.getInstance(StatisticsService.class);
    target.gameScoreCardService = scope.getInstance(GameScoreCardService.class);
  }

}
