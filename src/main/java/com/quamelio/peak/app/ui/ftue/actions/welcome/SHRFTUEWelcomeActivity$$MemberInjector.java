/*
 * Fills a welcome activity's injected fields from a scope: SHRBaseActivity's injector runs first,
 * then the FTUE controller, game service and dev console controller are fetched from that scope
 * and assigned.
 */
package com.quamelio.peak.app.ui.ftue.actions.welcome;

import com.quamelio.peak.app.flowcontroller.SHRFTUEController;
import com.quamelio.peak.app.flowcontroller.devconsole.DevConsoleController;
import com.quamelio.peak.app.model.game.GameService;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity$$MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Member injector used to inject instances into fields and methods annotated with {@link javax.inject.Inject}.
 */
public final class SHRFTUEWelcomeActivity$$MemberInjector implements MemberInjector<SHRFTUEWelcomeActivity> {

    private MemberInjector superMemberInjector = new SHRBaseActivity$$MemberInjector();

    @Override
    public void inject(SHRFTUEWelcomeActivity target, Scope scope) {
        // Base-class injection comes first, so inherited fields are set on the same target before
        // the three fields the welcome activity declares.
        superMemberInjector.inject(target, scope);
        target.ftueController = scope.getInstance(SHRFTUEController.class);
        target.gameService = scope.getInstance(GameService.class);
        target.devConsoleController = scope.getInstance(DevConsoleController.class);
    }

}
