/*
 * Runs the round logic for one game node. Each round stores a problem, adds a new wave, and fills
 * the keyboard. Every frame, act asks the graphic manager whether the conveyor needs more
 * equations, and either ends the round or appends one generated equation. Waves are immutable
 * values: each change builds a new wave and writes it back into the waves list at the same index.
 * The graphic manager reports newly visible equations back through the delegate callback.
 */
package com.quamelio.peak.games.mov.view

import com.quamelio.peak.common.games.model.game.manager.SHRGameManager
import com.quamelio.peak.common.games.model.game.session.SHRGameSession
import com.quamelio.peak.games.mov.model.MOVConveyorLocation
import com.quamelio.peak.games.mov.model.MOVEquationTarget
import com.quamelio.peak.games.mov.model.MOVProblem
import com.quamelio.peak.games.mov.model.MOVWave
import com.quamelio.peak.games.mov.model.MOVWaveLocation
import com.quamelio.peak.games.mov.model.appending
import com.quamelio.peak.games.mov.model.correspondingWave
import com.quamelio.peak.games.mov.model.displaying
import com.quamelio.peak.games.mov.model.equationAt
import com.quamelio.peak.games.mov.model.makeVisible
import java.lang.ref.WeakReference

class MOVGameManager(gameNode: MOVGameNode,
                     val graphicManager: MOVGraphicManager,
                     val soundManager: MOVSoundManager
) : SHRGameManager<MOVGameNode>(gameNode), MOVGraphicManagerDelegate {

    private lateinit var problem: MOVProblem
    private var roundLength: Int = 0

    internal var waves = mutableListOf<MOVWave>()
    private var previousAnswers = mutableListOf<Int>()

    /**
     * The wave of the latest round. It is null until the first startRound, and earlier rounds'
     * waves stay in the list.
     */
    val currentWave: MOVWave?
        get() = waves.lastOrNull()

    /**
     * Elapsed round time divided by 1000 must strictly exceed roundLength, so the round never ends
     * exactly at the boundary.
     */
    private val shouldFinishRound: Boolean
        get() = (timeSinceRoundStarted(gameNode.currentRoundIndex) / 1000) > roundLength

    /**
     * A view of at most the last three answers. With 5 answers this is subList(2, 5), and with 1
     * answer it is subList(0, 1). It is rebuilt on each read, so adding an answer afterwards never
     * touches a stale view.
     */
    private val mostRecentAnswers: List<Int>
        get() = previousAnswers.subList(Math.max(previousAnswers.size - 3, 0), previousAnswers.size)

    init {
        // Held weakly, so the graphic manager does not keep this manager alive through the
        // back-reference.
        graphicManager.delegate = WeakReference(this)
    }

    fun prepareGame() {
        disableUserInteraction()
    }

    fun startRound(problem: MOVProblem) {
        // This must be set first, because generateEquation and later act calls read the lateinit
        // problem.
        this.problem = problem
        roundLength = problem.generateWaveTime()

        populateKeyboard(problem)
        prepareNewWave()
        graphicManager.conveyorEquationOnScreenTime = problem.onScreenTime

        enableUserInteraction()
    }

    /**
     * Equations are generated only on demand. When the conveyor runs low after the time limit, the
     * round ends instead of growing.
     */
    override fun act() {
        if (graphicManager.needsMoreEquations()) {
            if (shouldFinishRound) {
                gameNode.finishRound()
            } else {
                extendWave()
            }
        }
    }

    /**
     * Replaces the latest wave, or adds the wave when the list is empty.
     */
    private fun set(currentWave: MOVWave) {
        if (!waves.isEmpty()) {
            waves.removeAt(waves.size - 1)
        }
        waves.add(currentWave)
    }

    private fun extendWave() {
        // If no round has started there is no wave, and nothing is appended.
        val currentWave = this.currentWave ?: return
        val appendedEquations = mutableListOf(generateEquation())

        set(currentWave.appending(MOVWave(currentWave.difficulty, appendedEquations)))
        // The same new equation list is appended to the model and handed to the graphic manager,
        // so both add the same equation.
        graphicManager.add(appendedEquations)
    }

    private fun prepareNewWave() {
        val currentDifficulty = (gameNode.gameScene.gameSession as SHRGameSession).currentDifficulty
        val wave = MOVWave(currentDifficulty)

        waves.add(wave)
    }

    private fun generateEquation(): MOVEquationTarget {
        val (target, answer) = problem.generateEquation(mostRecentAnswers)

        // Recorded after generation, so the next call sees this answer among the recent ones.
        previousAnswers.add(answer)
        return target
    }

    private fun populateKeyboard(problem: MOVProblem) {
        graphicManager.updateKeyboard(problem.keyboard)
    }

    // Implementation of MOVGraphicManagerDelegate

    override fun equationBecameVisible(location: MOVConveyorLocation) {
        // If the location maps to no equation in any wave, nothing changes. The matching wave is
        // replaced by a copy whose equation is marked visible.
        val waveLocation = MOVWaveLocation.init(location, waves)
        val indexAndWave = location.correspondingWave(waves)

        if (waveLocation != null) {
            val target = indexAndWave.second.equationAt(waveLocation.equationIndex)

            if (target != null) {
                waves[indexAndWave.first] = indexAndWave.second
                        .displaying(
                                target.makeVisible(),
                                waveLocation.equationIndex
                        )
            }
        }
    }
}
