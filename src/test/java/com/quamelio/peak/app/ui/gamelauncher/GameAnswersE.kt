package com.quamelio.peak.app.ui.gamelauncher

import com.badlogic.gdx.InputMultiplexer
import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.scenes.scene2d.Actor
import com.quamelio.peak.common.games.model.asset.dictionary.SHRDictionaryPackageHelper
import com.quamelio.peak.common.games.view.game.node.SHRBaseGameNode
import com.quamelio.peak.common.games.view.widget.customKeyboard.SHRKeyboard
import com.quamelio.peak.common.util.time.TimeUtils
import com.quamelio.peak.games.bab.view.BABGameNode
import com.quamelio.peak.games.gro.asset.GROAssetManager
import com.quamelio.peak.games.gro.model.GROProblem
import com.quamelio.peak.games.gro.sprites.GROWordLabel
import com.quamelio.peak.games.gro.view.GROGameNode
import com.quamelio.peak.games.mon.model.MONGrid
import com.quamelio.peak.games.mon.model.MONProblem
import com.quamelio.peak.games.mon.view.MONGameNode
import com.quamelio.peak.games.wof.model.WOFProblem
import com.quamelio.peak.games.wof.model.WOFSolver
import com.quamelio.peak.games.wof.model.grid.WOFGrid
import com.quamelio.peak.games.wof.model.letters.WOFAlphabetLetter
import com.quamelio.peak.games.wof.view.WOFGameNode
import toothpick.Toothpick
import java.util.ArrayDeque

/**
 * Right answers for BAB, WOF, GRO and MON, read from each game's own model and given through the scene's input
 * (random touches end none of their rounds). [touch] returns false where it has no answer to give (other games,
 * screens between rounds, the game's end), so that the test's random touches go on.
 */
object GameAnswersE {

    /** Steps of a drag that the stage must act between (scene2d fires enter events in act). */
    private val steps = ArrayDeque<() -> Unit>()

    fun touch(node: SHRBaseGameNode<*>, input: InputMultiplexer): Boolean {
        val answered = when (node) {
            is BABGameNode -> bab(node, input)
            is WOFGameNode -> if (steps.isEmpty()) wof(node, input) else { steps.poll()!!(); true }
            is GROGameNode -> gro(node, input)
            is MONGameNode -> mon(node, input)
            else -> false
        }
        if (answered) Thread.sleep(50)
        return answered
    }

    /** Spells one of the round's words that is not yet found on the letter buttons, then submits it. */
    private fun bab(node: BABGameNode, input: InputMultiplexer): Boolean {
        val round = node.roundManager ?: return false
        if (node.get<Boolean>("roundRunning") != true || round.partialSolution.isNotEmpty()) return false
        val word = round.words.firstOrNull { it !in round.submittedSolutions() } ?: return false
        val buttons = node.spritesManager.gameLetterButtons.toMutableList()
        for (c in word) {
            val button = buttons.firstOrNull { round.letters[it.userObject as Int].equals(c.toString(), true) } ?: return false
            buttons.remove(button)
            tap(input, button)
        }
        tap(input, node.spritesManager.submitButton)
        return true
    }

    /** Drags through adjacent cells that spell a word of the game's dictionary, one cell a frame, and lets go. */
    private fun wof(node: WOFGameNode, input: InputMultiplexer): Boolean {
        if (node.get<Boolean>("gameLoaded") != true || node.get<List<*>>("selectedCells")?.isEmpty() != true) return false
        val board = node.get<WOFGrid>("grid")!!.board
        val problem = node.get<WOFProblem>("problem")!!
        val words = dictionary(node.get<WOFSolver>("solver")!!.get<SHRDictionaryPackageHelper>("dictionaryHelper")!!)
        val prefixes = words.flatMap { w -> (1..w.length).map { w.substring(0, it) } }.toSet()
        fun letter(i: Int) = (board[i].letter as? WOFAlphabetLetter)?.letter?.lowercase()
        fun search(path: List<Int>, text: String): List<Int>? {
            if (text.length > 2 && text in words) return path
            if (text !in prefixes) return null
            return board.indices.filter { it !in path && letter(it) != null && problem.isCellAdjacent(path, it) }
                .firstNotNullOfOrNull { search(path + it, text + letter(it)) }
        }
        val path = board.indices.filter { letter(it) != null }.firstNotNullOfOrNull { search(listOf(it), letter(it)!!) } ?: return false
        val at = { i: Int -> screen(board[i]) }
        steps.add { at(path[0]).let { input.touchDown(it.x.toInt(), it.y.toInt(), 0, 0) } }
        path.drop(1).forEach { i -> steps.add { at(i).let { input.touchDragged(it.x.toInt(), it.y.toInt(), 0) } } }
        steps.add { at(path.last()).let { input.touchUp(it.x.toInt(), it.y.toInt(), 0, 0) } }
        return true
    }

    /** Types on the game's keyboard a dictionary word that grows from the round's stem, then enter (rounds end on time). */
    private fun gro(node: GROGameNode, input: InputMultiplexer): Boolean {
        if (node.get<Boolean>("roundActive") != true) return false
        val stem = node.get<GROProblem>("problem")?.roundStem?.lowercase() ?: return false
        val labels = node.get<List<GROWordLabel>>("wordLabels")!!
        if (labels.isNotEmpty()) {
            // A word has grown the tree: the round's time runs out on the app's clock, moved on as the dev console moves it.
            Toothpick.openScope(node.gameScene.context.applicationContext).getInstance(TimeUtils::class.java).let { it.setMinutesForwarded(it.minutesForwarded + 1) }
            return true
        }
        val word = dictionary(node.get<GROAssetManager>("assetManager")!!.dictionaryHelper).firstOrNull { it.startsWith(stem) && it.length > stem.length } ?: return false
        val keyboard = node.get<SHRKeyboard>("keyboard")!!
        for (c in word.substring(stem.length)) tap(input, keyboard.keyboardKeys.first { it.char.equals(c.toString(), true) })
        tap(input, keyboard.enterKey)
        return true
    }

    /** Draws a path of side-by-side squares from start to finish around the round's monsters. */
    private fun mon(node: MONGameNode, input: InputMultiplexer): Boolean {
        val squares = node.get<List<MONGrid>>("gridArray") ?: return false
        val problem = node.get<MONProblem>("problem") ?: return false
        if (node.get<Boolean>("gameLoaded") != true || node.get<Boolean>("lineStarted") == true || squares.any { it.scaleX != 1f }) return false
        val n = problem.gridNumber
        val from = mutableMapOf(problem.startTag to -1)
        val queue = ArrayDeque(listOf(problem.startTag))
        while (queue.isNotEmpty() && problem.finishTag !in from) {
            val t = queue.poll()
            listOfNotNull(t - n, t + n, if (t % n > 0) t - 1 else null, if (t % n < n - 1) t + 1 else null)
                .filter { it in 0 until n * n && it !in from && it !in problem.monsterArray }
                .forEach { from[it] = t; queue.add(it) }
        }
        val path = generateSequence(from[problem.finishTag]?.let { problem.finishTag }) { from[it]?.takeIf { p -> p >= 0 } }.toList().reversed()
        if (path.isEmpty()) return false
        // The game finds the touched square with the stage's y mirrored against its height.
        val at = { t: Int -> squares[t].localToStageCoordinates(Vector2(squares[t].width / 2, squares[t].height / 2))
            .let { node.stageToScreenCoordinates(Vector2(it.x, node.height - it.y))!! } }
        at(path[0]).let { input.touchDown(it.x.toInt(), it.y.toInt(), 0, 0) }
        path.drop(1).forEach { t -> at(t).let { input.touchDragged(it.x.toInt(), it.y.toInt(), 0) } }
        at(path.last()).let { input.touchUp(it.x.toInt(), it.y.toInt(), 0, 0) }
        return true
    }

    private val dictionaries = mutableMapOf<SHRDictionaryPackageHelper, Set<String>>()

    /** The words of the game's dictionary database. */
    private fun dictionary(helper: SHRDictionaryPackageHelper): Set<String> = dictionaries.getOrPut(helper) {
        val db = helper.readableDatabase
        db.rawQuery("SELECT word FROM Dictionary", null).use { c -> buildSet { while (c.moveToNext()) add(c.getString(0).lowercase()) } }
    }

    private fun screen(actor: Actor): Vector2 =
        actor.stage.stageToScreenCoordinates(actor.localToStageCoordinates(Vector2(actor.width / 2, actor.height / 2)))!!

    private fun tap(input: InputMultiplexer, actor: Actor) {
        val at = screen(actor)
        input.touchDown(at.x.toInt(), at.y.toInt(), 0, 0)
        input.touchUp(at.x.toInt(), at.y.toInt(), 0, 0)
    }

    private fun <T> Any.get(name: String): T? = field(name)
}
