/*
 * Supplies the pregame module engine through Toothpick as a root-scope singleton. createInstance
 * first moves to the root scope and then pulls six collaborators from it: the game, user and score
 * card services, the skills config repository, the rank-up use case and the seasonal variable
 * provider. It hands them to the constructor in parameter order. Because every lookup goes through
 * the root scope, each collaborator must be resolvable there, and the single engine instance is
 * shared across child scopes.
 */
package com.quamelio.peak.app.model.pregame.engine;

import toothpick.Factory;
import toothpick.Scope;

public final class SHRPregameModuleEngine__Factory implements Factory<SHRPregameModuleEngine> {
  @Override
  public SHRPregameModuleEngine createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    @SuppressWarnings("unchecked")
    com.quamelio.peak.app.model.game.IGameService iGameService = (com.quamelio.peak.app.model.game.IGameService) targetScope.getInstance(com.quamelio.peak.app.model.game.IGameService.class);
    @SuppressWarnings("unchecked")
    com.quamelio.peak.app.model.user.service.IUserService iUserService = (com.quamelio.peak.app.model.user.service.IUserService) targetScope.getInstance(com.quamelio.peak.app.model.user.service.IUserService.class);
    @SuppressWarnings("unchecked")
    com.quamelio.peak.app.model.gamescorecard.service.ISHRGameScoreCardService iSHRGameScoreCardService = (com.quamelio.peak.app.model.gamescorecard.service.ISHRGameScoreCardService) targetScope.getInstance(com.quamelio.peak.app.model.gamescorecard.service.ISHRGameScoreCardService.class);
    @SuppressWarnings("unchecked")
    com.quamelio.peak.app.model.pregame.module.skills.SHRPregameSkillsConfigRepository sHRPregameSkillsConfigRepository = (com.quamelio.peak.app.model.pregame.module.skills.SHRPregameSkillsConfigRepository) targetScope.getInstance(com.quamelio.peak.app.model.pregame.module.skills.SHRPregameSkillsConfigRepository.class);
    // The use case is unscoped, so this lookup builds a new one through its own factory. That
    // factory keeps the scope it is given, which is the root here, so its services also resolve
    // from the root scope.
    @SuppressWarnings("unchecked")
    IsAboutToRankUpUseCase isAboutToRankUpUseCase = (IsAboutToRankUpUseCase) targetScope.getInstance(IsAboutToRankUpUseCase.class);
    @SuppressWarnings("unchecked")
    com.quamelio.peak.app.model.seasonal.SeasonalGameVariableProvider seasonalGameVariableProvider = (com.quamelio.peak.app.model.seasonal.SeasonalGameVariableProvider) targetScope.getInstance(com.quamelio.peak.app.model.seasonal.SeasonalGameVariableProvider.class);
    return new SHRPregameModuleEngine(iGameService, iUserService, iSHRGameScoreCardService, sHRPregameSkillsConfigRepository, isAboutToRankUpUseCase, seasonalGameVariableProvider);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope.getRootScope();
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    // Together with hasScopeAnnotation returning true, this tells Toothpick to cache the engine
    // once in the target scope.
    return true;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return true;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
