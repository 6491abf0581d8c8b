package com.quamelio.peak.common.games.model.game.manager

import android.content.Context
import com.quamelio.peak.common.games.model.game.SHRGame
import com.quamelio.peak.common.games.model.game.flow.IGameSessionFlowController
import com.quamelio.peak.common.games.model.game.session.SHRGameSession
import com.quamelio.peak.common.games.model.game.session.SHRGameSessionCustomData
import com.quamelio.peak.common.games.view.game.node.SHRGameNode
import com.quamelio.peak.common.games.view.game.scene.SHRGameScene
import com.dd.plist.NSDictionary

/**
 * Session-flow calls for an SHRGame are forwarded one-to-one to the scene.
 */
abstract class SHRGameManager<T : SHRGameNode>(gameNode: T) :
    SHRBaseGameManager<T, SHRGameScene, SHRGameSession, SHRGame>(gameNode),
    IGameSessionFlowController {
    /**
     * Captured once at construction. Unlike the base proxies, these calls keep using this scene
     * even if the node's scene changes later.
     */
    private val gameScene: SHRGameScene = gameNode.gameScene

    override fun finishRound(context: Context, roundIndex: Int, success: Boolean, customData: SHRGameSessionCustomData?) { //Proxy to the method with the same name in the game scene
        gameScene.finishRound(context, roundIndex, success, customData)
    }

    /**
     * The three overloads differ only in how points are supplied: default, an explicit amount, or
     * custom data for the scene to interpret.
     */
    override fun addMidPointsToRound(roundIndex: Int): Int { //Proxy to the method with the same name in the game scene
        return gameScene.addMidPointsToRound(roundIndex)
    }

    override fun addMidPointsToRound(roundIndex: Int, points: Int): Int { //Proxy to the method with the same name in the game scene
        return gameScene.addMidPointsToRound(roundIndex, points)
    }

    override fun addMidPointsToRound(roundIndex: Int, customData: Map<String, Any>?): Int { //Proxy to the method with the same name in the game scene
        return gameScene.addMidPointsToRound(roundIndex, customData)
    }

    override fun pointsForRound(round: Int): Int { //Proxy to the method with the same name in the game scene
        return gameScene.pointsForRound(round)
    }

    override fun startNewRound(context: Context, game: SHRGame): Int { //Proxy to the method with the same name in the game scene
        return gameScene.startNewRound(context, game)
    }

    override fun timeSinceGameStarted(): Long { //Proxy to the method with the same name in the game scene
        return gameScene.timeSinceGameStarted()
    }

    override fun timeSinceRoundStarted(roundIndex: Int): Long { //Proxy to the method with the same name in the game scene
        return gameScene.timeSinceRoundStarted(roundIndex)
    }

    override fun configurationForRound(roundIndex: Int): NSDictionary { //Proxy to the method with the same name in the game scene
        return gameScene.configurationForRound(roundIndex)
    }

    /**
     * Reset to no-ops; concrete games override what they use.
     */
    override fun startGame() {}

    override fun finishGame() {}

    override fun finishGameAndSession() {}

    override fun launchPostGame() {}
}
