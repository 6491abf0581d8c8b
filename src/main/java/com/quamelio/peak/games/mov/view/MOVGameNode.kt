/*
 * Game node for this game. It builds the managers, starts rounds, forwards frames, and records
 * round results. preStartGame must run before startGame, because every manager is lateinit and
 * built in dependency order. finishRound closes a round with its score and analytics, then starts
 * the next round straight away until the scene reports the game finished.
 */
package com.quamelio.peak.games.mov.view

import com.quamelio.peak.common.games.model.game.problem.SHRGameProblem
import com.quamelio.peak.common.games.model.game.session.SHRGameSessionCustomData
import com.quamelio.peak.common.games.model.game.session.SHRGameSessionCustomDataStatType
import com.quamelio.peak.common.games.utils.random.SHRRandom
import com.quamelio.peak.common.games.view.game.node.SHRGameNode
import com.quamelio.peak.common.games.view.game.scene.SHRGameScene
import com.quamelio.peak.common.games.view.game.scene.SHRGameSceneStatus
import com.quamelio.peak.games.mov.asset.MOVAssetManager
import com.quamelio.peak.games.mov.model.MOVAnalytics
import com.quamelio.peak.games.mov.model.MOVProblem
import com.quamelio.peak.games.mov.model.successRate

class MOVGameNode(gameScene: SHRGameScene) : SHRGameNode(gameScene) {
    private lateinit var gameManager: MOVGameManager
    private lateinit var graphicManager: MOVGraphicManager
    private lateinit var interactionManager: MOVInteractionManager
    private lateinit var problem: MOVProblem
    private lateinit var soundManager: MOVSoundManager

    init {
        // Created at construction, so preStartGame can cast it to MOVAssetManager.
        assetManager = MOVAssetManager(gameScene.context, gameScene.assetsLoadingConfig, gameScene.assetPackageResolver, gameScene.gameSession.game.identifier)
    }

    override fun preStartGame() {
        soundManager = MOVSoundManager(assetManager as MOVAssetManager)
        // The order matters. The sound manager feeds the graphic manager, and the game manager
        // registers itself as the graphic manager's delegate during its own init.
        graphicManager = MOVGraphicManager(this, soundManager)
        gameManager = MOVGameManager(this, graphicManager, soundManager)
        interactionManager = MOVInteractionManager(gameManager, graphicManager)

        gameManager.prepareGame()
        addListener((interactionManager))
    }

    override fun startGame() {
        graphicManager.createInitialUI()
        startNextRound()
    }

    override fun startNextRound() {
        // This guard ends the finishRound to startNextRound chain once the game is over.
        if (gameScene.isGameFinished) return

        currentRoundIndex = gameScene.startNewRound()
        val configuration = gameScene.configurationForRound(currentRoundIndex)
        problem = MOVProblem(config = configuration, random = random as SHRRandom)
        startWithProblem(problem)
    }

    override fun startWithProblem(_problem: SHRGameProblem) {
        // The parameter is ignored, and the problem stored by startNextRound is used instead.
        gameManager.startRound(this.problem)
    }

    override fun act(delta: Float) {
        super.act(delta)

        // Round logic runs only while playing and after the first round index has been assigned.
        if (gameScene.status == SHRGameSceneStatus.SHRGameSceneStatusPlaying && currentRoundIndex != -1) {
            gameManager.act()
        }
    }

    override fun gamePaused() {
        super.gamePaused()
        cancelTouchFocus()
    }

    fun finishRound() {
        gameScene.disableUserInteraction()
        val currentWave = gameManager.currentWave

        val customData = SHRGameSessionCustomData()
        customData.statType = SHRGameSessionCustomDataStatType.SHRGameSessionCustomDataStatTypeRound

        customData.stat = 1
        // The success rate is scaled to a whole percentage by truncation: 0.756 gives 75, and a
        // missing wave gives 0.
        customData.customScore = ((currentWave?.successRate ?: 0f) * 100).toInt()

        customData.problem = problem.toMap()
        // The wave is passed to MOVAnalytics even when it is null.
        customData.customAnalytics = currentWave.let { MOVAnalytics(it).toMap() }

        gameScene.finishRound(currentRoundIndex, true, customData, false)
        startNextRound()
    }
}
