/*
 * Sets the engine's actionsFactory field from the given scope, which the engine's factory passes
 * in as the root scope.
 */
package com.quamelio.peak.app.model.ftue.engine;

import com.quamelio.peak.app.model.ftue.actions.factory.SHRFTUEActionsFactory;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRFTUEActionsEngine$$MemberInjector implements MemberInjector<SHRFTUEActionsEngine> {
    @Override
    public final void inject(SHRFTUEActionsEngine engine, Scope scope) {
        engine.actionsFactory = (SHRFTUEActionsFactory) scope.getInstance(SHRFTUEActionsFactory.class);
    }
}
