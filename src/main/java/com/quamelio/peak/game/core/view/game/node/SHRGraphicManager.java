/*
 * Fixes the manager's generics to the standard scene, session and game types, leaving only the
 * node type, an SHRGameNode, open.
 */
package com.quamelio.peak.game.core.view.game.node;

import com.quamelio.peak.game.core.model.game.SHRGame;
import com.quamelio.peak.game.core.model.game.session.SHRGameSession;
import com.quamelio.peak.game.core.view.game.scene.SHRGameScene;

public abstract class SHRGraphicManager<T extends SHRGameNode> extends SHRBaseGraphicManager<T, SHRGameScene, SHRGameSession, SHRGame> {
    public SHRGraphicManager(T gameNode) {
        super(gameNode);
    }

}
