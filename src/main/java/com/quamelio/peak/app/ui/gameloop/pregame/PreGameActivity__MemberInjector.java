/*
 * Injects the fields PreGameActivity adds on top of BasePregameActivity: daily-game, workout-game,
 * billing, notification, seasonal-variable and game-of-the-day dependencies, each resolved from
 * the given scope by its class.
 */
package com.quamelio.peak.app.ui.gameloop.pregame;

import com.quamelio.peak.app.domain.games.usecase.GetDailyGamesUseCase;
import com.quamelio.peak.app.domain.workout.usecase.GetAllAvailableWorkoutGames;
import com.quamelio.peak.app.flowcontroller.billing.SHRBillingController;
import com.quamelio.peak.app.model.featured.SHRGameOfTheDayService;
import com.quamelio.peak.app.model.notification.service.INotificationService;
import com.quamelio.peak.app.model.seasonal.SeasonalGameVariableProvider;

import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("all")
public final class PreGameActivity__MemberInjector implements MemberInjector<PreGameActivity> {
    /**
     * Chains to the base pregame injector, which itself chains to SHRBaseActivity's.
     */
    private MemberInjector<BasePregameActivity> superMemberInjector = new BasePregameActivity__MemberInjector();

    @Override public void inject(PreGameActivity target,  Scope scope) {
        // Base and SHRBaseActivity fields are filled first, so this class's six fields come last.
        this.superMemberInjector.inject(target, scope);
        target.getDailyGames = (GetDailyGamesUseCase)scope.getInstance(GetDailyGamesUseCase.class);
        target.billingController = (SHRBillingController)scope.getInstance(SHRBillingController.class);
        target.notificationService = (INotificationService)scope.getInstance(INotificationService.class);
        target.seasonalGameVariableProvider = (SeasonalGameVariableProvider)scope.getInstance(SeasonalGameVariableProvider.class);
        target.getAllAvailableWorkoutGames = (GetAllAvailableWorkoutGames)scope.getInstance(GetAllAvailableWorkoutGames.class);
        target.gameOfTheDayService = (SHRGameOfTheDayService)scope.getInstance(SHRGameOfTheDayService.class);
    }
}
