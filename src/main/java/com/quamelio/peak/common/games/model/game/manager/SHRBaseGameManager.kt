/*
 * Gives the game callbacks empty default bodies, so a subclass overrides only the steps it needs.
 * The user-interaction methods pass straight through to the scene held by gameNode. The type
 * parameters chain node to scene to session to game, so gameNode.gameScene is typed without casts.
 */
package com.quamelio.peak.common.games.model.game.manager

import com.quamelio.peak.common.games.model.game.SHRBaseGame
import com.quamelio.peak.common.games.model.game.flow.IGameFlowController
import com.quamelio.peak.common.games.model.game.problem.SHRGameProblem
import com.quamelio.peak.common.games.model.game.session.SHRBaseGameSession
import com.quamelio.peak.common.games.view.game.node.IGameNode
import com.quamelio.peak.common.games.view.game.node.SHRBaseGameNode
import com.quamelio.peak.common.games.view.game.scene.SHRBaseGameScene
import com.quamelio.peak.common.games.view.game.scene.SHRGameLifecycleListener

/**
 * Both act overloads are also open no-ops for a subclass to override.
 */
abstract class SHRBaseGameManager<T : SHRBaseGameNode<U>, U : SHRBaseGameScene<V>, V : SHRBaseGameSession<W>, W : SHRBaseGame>(
    val gameNode: T
) : IGameNode, IGameFlowController, SHRGameLifecycleListener {

    override fun preStartGame() {}

    override fun startGame() {}

    override fun postStartGame() {}

    override fun startNextRound() {}

    open fun act(delta: Float) {}

    open fun act() {}

    override fun preFinishGame() {}

    override fun finishGame() {}

    override fun finishGameAndSession() {}

    override fun postFinishGame() {}

    override fun willFinishGame() {}

    override fun startWithProblem(problem: SHRGameProblem) {}

    override fun gameResumed() {}

    override fun gamePaused() {}

    override fun launchPostGame() {}

    /**
     * Each of these three methods reads gameNode.gameScene on every call.
     */
    fun enableUserInteraction() { //Proxy to method in baseGameScene
        gameNode.gameScene.enableUserInteraction()
    }

    fun disableUserInteraction() { //Proxy to method in baseGameScene
        gameNode.gameScene.disableUserInteraction()
    }

    fun isUserInteractionEnabled(): Boolean { //Proxy to method in baseGameScene
        return gameNode.gameScene.isUserInteractionEnabled
    }
}
