/*
 * Keeps the injected actions factory and offers a static builder for the FTUE handler chain. Each
 * createActions call returns a new list holding a FirstStepAction followed by a SecondStepAction.
 */
package com.quamelio.peak.app.model.ftue.engine;

import com.quamelio.peak.app.model.chain.handler.ActionHandler;
import com.quamelio.peak.app.model.chain.handler.ActionHandlerList;
import com.quamelio.peak.app.model.ftue.actions.FTUEAction;
import com.quamelio.peak.app.model.ftue.actions.factory.SHRFTUEActionsFactory;
import com.quamelio.peak.app.model.ftue.engine.handler.FirstStepAction;
import com.quamelio.peak.app.model.ftue.engine.handler.SecondStepAction;

import javax.inject.Inject;
import javax.inject.Singleton;

import toothpick.ProvidesSingletonInScope;

@Singleton
@ProvidesSingletonInScope
public class SHRFTUEActionsEngine {

    @Inject
    public SHRFTUEActionsFactory actionsFactory;

    public static ActionHandlerList<FTUEAction> createActions() {
        // Array order is handler order. Being static, this method cannot use actionsFactory, and
        // it builds new handlers on every call.
        return new ActionHandlerList(new ActionHandler[]{new FirstStepAction(), new SecondStepAction()});
    }
}
