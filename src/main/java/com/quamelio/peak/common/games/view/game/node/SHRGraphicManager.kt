/*
 * Fixes the base graphic manager's scene, session and game types to SHRGameScene, SHRGameSession
 * and SHRGame, leaving only the node type open.
 */
package com.quamelio.peak.common.games.view.game.node

import com.quamelio.peak.common.games.model.game.SHRGame
import com.quamelio.peak.common.games.model.game.session.SHRGameSession
import com.quamelio.peak.common.games.view.game.scene.SHRGameScene

open class SHRGraphicManager<T: SHRGameNode> constructor(gameNode: T): SHRBaseGraphicManager<T, SHRGameScene, SHRGameSession, SHRGame>(gameNode)
