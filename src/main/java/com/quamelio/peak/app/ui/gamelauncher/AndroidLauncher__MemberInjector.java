/*
 * Toothpick member injector for AndroidLauncher that resolves eight dependencies from the given
 * scope and writes each one straight into a field of the target, so those fields must be reachable
 * from this package. It calls no superclass injector, so subclass injectors such as the game
 * launcher's run it before setting their own fields.
 */
package com.quamelio.peak.app.ui.gamelauncher;

import com.quamelio.peak.app.domain.ads.usecase.ShouldAskAdsChoiceUseCase;
import com.quamelio.peak.app.domain.games.usecase.FeatureConfigService;
import com.quamelio.peak.app.domain.user.usecase.IsUserAccountFreeUseCase;
import com.quamelio.peak.app.domain.user.usecase.IsUserNewWorkoutUseCase;
import com.quamelio.peak.app.domain.workout.usecase.SharedPreferenceWorkoutConfig;
import com.quamelio.peak.app.model.advertising.controller.SHRAdController;
import com.quamelio.peak.app.util.version.AppVersionHelper;
import com.quamelio.peak.common.games.utils.sound.SHRSoundManager;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class AndroidLauncher__MemberInjector implements MemberInjector<AndroidLauncher> {
  /**
   * Nothing checks for existing values, so calling inject again on the same target overwrites
   * every field with whatever the scope returns.
   */
  @Override public void inject(AndroidLauncher target, Scope scope) {
    target.soundManager = scope.getInstance(SHRSoundManager.class);
    target.appVersionHelper = scope.getInstance(AppVersionHelper.class);
    target.shouldAskAdsChoiceUseCase = scope.getInstance(ShouldAskAdsChoiceUseCase.class);
    target.isUserNewWorkoutUseCase = scope.getInstance(IsUserNewWorkoutUseCase.class);
    target.isUserAccountFreeUseCase = scope.getInstance(IsUserAccountFreeUseCase.class);
    target.adController = scope.getInstance(SHRAdController.class);
    target.sharedPreferenceWorkoutConfig = scope.getInstance(SharedPreferenceWorkoutConfig.class);
    target.featureConfigService = scope.getInstance(FeatureConfigService.class);
  }
}
