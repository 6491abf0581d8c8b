package com.quamelio.peak.app.model.pregame.module;

import app.shared.main.core.model.games.GameService2;
import app.shared.main.core.model.scores.scorecard.ScoreCardService;
import app.shared.main.core.model.testing.dispatch.TestingDispatcher;
import app.shared.main.core.model.user.service.UserService;

import com.quamelio.peak.app.model.b2b.competition.SHRCompetitionController;
import com.quamelio.peak.app.model.pregame.module.skills.SHRPregameSkillsConfigRepository;
import com.quamelio.peak.app.model.social.SHRSocialService;
import com.quamelio.peak.app.util.colors.SHRGameColorHelper;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory for SHRPregameModuleFactory. It resolves all eight dependencies from the root
 * scope and passes them to the constructor. It reports singleton and scoped annotations, so
 * Toothpick keeps one instance in the root scope.
 */
public final class SHRPregameModuleFactory__Factory implements Factory<SHRPregameModuleFactory> {

  @Override
  public SHRPregameModuleFactory createInstance(Scope scope) {
    // Every dependency below is looked up in the root scope, not in the caller's scope. So each
    // one must be bound there, or the lookup fails.
    Scope scope_param = getTargetScope(scope);
    GameService2 PKGameRankResolver = scope_param.getInstance(GameService2.class);
    UserService userManager = scope_param.getInstance(UserService.class);
    ScoreCardService pregameBundle = scope_param.getInstance(ScoreCardService.class);
    SHRSocialService socialService = scope_param.getInstance(SHRSocialService.class);
    SHRPregameSkillsConfigRepository skillsConfigRepository = scope_param.getInstance(SHRPregameSkillsConfigRepository.class);
    SHRGameColorHelper colorHelper = scope_param.getInstance(SHRGameColorHelper.class);
    SHRCompetitionController competitionController = scope_param.getInstance(SHRCompetitionController.class);
    TestingDispatcher experimentConfig = scope_param.getInstance(TestingDispatcher.class);
    // Arguments are passed in the constructor's parameter order. The local holding the
    // GameService2 becomes the rankResolver field, so reordering the parameters requires changing
    // this call too.
    return new SHRPregameModuleFactory(PKGameRankResolver, userManager, pregameBundle, socialService, skillsConfigRepository, colorHelper, competitionController, experimentConfig);
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return true;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return true;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Sending instances to the root scope makes the singleton shared across all child scopes.
    return scope.getRootScope();
  }

  @Override
  public boolean hasReleasableAnnotation() {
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
