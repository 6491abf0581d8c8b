/*
 * Fills six fields of an AllGamesFragment by asking the given Toothpick scope for an instance of
 * each declared type, in the order shown. These are direct field writes, so each field must be
 * visible from this package.
 */
package com.quamelio.peak.ui.feature.allgames;

import com.quamelio.peak.app.flowcontroller.billing.SHRBillingController;
import com.quamelio.peak.app.model.game.IGameService;
import com.quamelio.peak.common.games.model.game.SHRAdvGameFactory;
import com.quamelio.peak.common.games.model.game.SHRGameFactory;
import com.quamelio.peak.common.games.view.game.IAdvGameController;
import com.quamelio.peak.common.games.view.game.IGameController;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class AllGamesFragment__MemberInjector implements MemberInjector<AllGamesFragment> {
    @Override
    public void inject(AllGamesFragment target, Scope scope) {
        // Interface types such as this one resolve only if the scope, or a parent scope, holds a
        // binding for them.
        target.advGameController = scope.getInstance(IAdvGameController.class);
        target.billingController = scope.getInstance(SHRBillingController.class);
        target.gameController = scope.getInstance(IGameController.class);
        target.gameService = scope.getInstance(IGameService.class);
        target.gameFactory = scope.getInstance(SHRGameFactory.class);
        target.advGameFactory = scope.getInstance(SHRAdvGameFactory.class);
    }
}
