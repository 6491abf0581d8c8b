package com.quamelio.peak.app.ui.gamelauncher

import android.util.Pair
import com.badlogic.gdx.InputMultiplexer
import com.badlogic.gdx.math.Vector2
import com.quamelio.peak.common.games.utils.view.Index
import com.quamelio.peak.common.games.view.game.node.SHRBaseGameNode
import com.quamelio.peak.common.util.time.TimeUtils
import com.quamelio.peak.games.dec.log.DECLogEntryValueDisplayed
import com.quamelio.peak.games.dec.model.DECCode
import com.quamelio.peak.games.dec.statemachine.DECState
import com.quamelio.peak.games.dec.view.DECGameNode
import com.quamelio.peak.games.whu.sprites.WHUGridActor
import com.quamelio.peak.games.whu.view.WHUGameManager
import com.quamelio.peak.games.whu.view.WHUGameNode
import toothpick.Toothpick

/**
 * Right answers for WHU and DEC, read from each game's own model and given through the scene's input. [touch]
 * returns false where it has no answer to give, so that the test's random touches go on.
 */
object GameAnswersF {

    /** The WHU words already dragged, so that each is dragged once. */
    private val dragged = mutableSetOf<Pair<Index, Index>>()

    fun touch(node: SHRBaseGameNode<*>, input: InputMultiplexer): Boolean = when (node) {
        is WHUGameNode -> whu(node, input)
        is DECGameNode -> dec(node, input)
        else -> false
    }

    /** Drags from the first to the last letter of a theme word still to find; the round ends when all are found. */
    private fun whu(node: WHUGameNode, input: InputMultiplexer): Boolean {
        val game = node.get<WHUGameManager>("gameManager") ?: return false
        val grid = game.get<Any>("graphicManager")?.get<WHUGridActor>("gridActor") ?: return false
        val word = game.wordsToFindIndexes.firstOrNull { it !in dragged } ?: return false
        dragged += word
        val cell = { at: Index ->
            val local = Vector2(at.j * grid.cellSize + grid.cellSize / 2, grid.height - (at.i * grid.cellSize + grid.cellSize / 2))
            node.stageToScreenCoordinates(grid.localToStageCoordinates(local))!!
        }
        val (from, to) = cell(word.first) to cell(word.second)
        input.touchDown(from.x.toInt(), from.y.toInt(), 0, 0)
        input.touchDragged(to.x.toInt(), to.y.toInt(), 0)
        input.touchUp(to.x.toInt(), to.y.toInt(), 0, 0)
        return true
    }

    /**
     * Touches the play area as soon as the last three values shown form one of the round's codes. Once a code has
     * scored, the session's time runs out on the app's clock (moved on as the dev console moves it): the round's
     * sequence is cut at the session's end, as the game ends it.
     */
    private fun dec(node: DECGameNode, input: InputMultiplexer): Boolean {
        val machine = node.get<Any>("stateMachine") ?: return false
        val state = machine.javaClass.getMethod("getState").invoke(machine) as DECState
        val log = state.roundInfo?.log ?: return false
        if (state.type != DECState.Type.WaitingForUserInteraction) return false
        if (log.completeCodes(state.roundInfo!!.problem.validationThreshold()).isNotEmpty() && node.gameScene.gameSession.timeLeft() > 0) {
            Toothpick.openScope(node.gameScene.context.applicationContext).getInstance(TimeUtils::class.java).let { it.setMinutesForwarded(it.minutesForwarded + 1) }
            return true
        }
        // A touch logged after the last value has answered it already.
        if (log.entries.lastOrNull() !is DECLogEntryValueDisplayed) return false
        val shown = log.entries.filterIsInstance<DECLogEntryValueDisplayed>().takeLast(3).map { it.value }
        if (DECCode(shown) !in log.codes) return false
        val at = node.stageToScreenCoordinates(Vector2(node.width / 2, node.height / 3))!!
        input.touchDown(at.x.toInt(), at.y.toInt(), 0, 0)
        input.touchUp(at.x.toInt(), at.y.toInt(), 0, 0)
        return true
    }

    private fun <T> Any.get(name: String): T? = field(name)
}
