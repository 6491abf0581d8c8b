/*
 * Provides the shared base for pregame modules as a data-binding observable. Subclasses choose a
 * layout id and decide visibility, and they read the context and game session passed at
 * construction. An optional listener for module actions can be attached later.
 */
package com.quamelio.peak.app.model.pregame.module;

import android.content.Context;

import androidx.databinding.BaseObservable;

import com.quamelio.peak.app.ui.gameloop.pregame.IModuleActionsListener;
import com.quamelio.peak.app.util.annotations.Nullable;
import com.quamelio.peak.common.games.model.game.session.SHRGameSession;

/**
 * Class that holds common logic and properties for the pre-game model modules
 */
public abstract class SHRBasePregameModule extends BaseObservable {

    protected int layoutId;
    /**
     * Defaults to true. Subclasses may overwrite it, but their shouldShow implementations are not
     * required to read it.
     */
    protected boolean shouldShow = true;
    protected Context context;
    protected SHRGameSession gameSession;
    /**
     * Stays null until setActionsListener is called, so callers of getActionsListener must handle
     * null.
     */
    @Nullable
    private IModuleActionsListener actionsListener;

    public SHRBasePregameModule(Context context, SHRGameSession session) {
        this.context = context;
        this.gameSession = session;
    }

    public abstract boolean shouldShow();

    public int getLayoutId() {
        return layoutId;
    }

    public IModuleActionsListener getActionsListener() {
        return this.actionsListener;
    }

    public void setActionsListener(IModuleActionsListener actionsListener) {
        this.actionsListener = actionsListener;
    }

    public SHRGameSession getGameSession() {
        return gameSession;
    }
}
