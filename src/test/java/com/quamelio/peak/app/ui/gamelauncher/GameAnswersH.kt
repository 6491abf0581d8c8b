package com.quamelio.peak.app.ui.gamelauncher

import com.badlogic.gdx.Gdx
import com.badlogic.gdx.InputMultiplexer
import com.badlogic.gdx.math.MathUtils
import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.Stage
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.quamelio.peak.common.games.model.asset.dictionary.SHRDictionaryPackageHelper
import com.quamelio.peak.common.games.utils.view.Point
import com.quamelio.peak.common.games.view.game.node.SHRBaseGameNode
import com.quamelio.peak.common.games.view.widget.bottombutton.BottomButton
import com.quamelio.peak.games.bou.sprites.BOUExitButtonSprite
import com.quamelio.peak.games.bou.view.BOUGameNode
import com.quamelio.peak.games.lth.model.LTHBallSprite
import com.quamelio.peak.games.lth.view.LTHGameNode
import com.quamelio.peak.games.obj.model.OBJTarget
import com.quamelio.peak.games.obj.sprites.OBJShapeActor
import com.quamelio.peak.games.obj.view.OBJGameNode
import com.quamelio.peak.games.tru.view.TRUGameNode
import com.quamelio.peak.games.wpa.model.WPACrossHair
import com.quamelio.peak.games.wpa.model.WPAGrid
import com.quamelio.peak.games.wpa.model.WPAGridSprite.WPAGridGroup
import com.quamelio.peak.games.wpa.model.WPAGridSquare
import com.quamelio.peak.games.wpa.model.WPAKeyboard
import com.quamelio.peak.games.wpa.model.WPAProblem
import com.quamelio.peak.games.wpa.view.WPAGameNode
import java.util.LinkedList

/**
 * Right answers for WPA, OBJ, BOU, LTH and TRU, read from each game's own model and given through the scene's input
 * (random touches answer them wrongly, so their rounds score nothing). Between rounds [touch] gives nothing, but still
 * returns true for these games, so that no random touch answers for them.
 */
object GameAnswersH {

    /**
     * The games whose answers here always score, so each must end with points. WPA's path is not always found (its
     * dictionary is small and preplaced tiles may block every short path), so its session may end with 0.
     */
    val games = setOf("OBJ", "BOU", "LTH", "TRU")

    /** Steps of a touch that the stage must act between (a dragged tile moves in act). */
    private val steps = ArrayDeque<() -> Unit>()
    private var lastNode: SHRBaseGameNode<*>? = null

    fun touch(node: SHRBaseGameNode<*>, input: InputMultiplexer): Boolean {
        if (lastNode !== node) steps.clear().also { lastNode = node }
        if (steps.isNotEmpty()) return true.also { steps.removeFirst()() }
        when (node) {
            is WPAGameNode -> wpa(node, input)
            is OBJGameNode -> obj(node, input)
            is BOUGameNode -> descendants(node.root!!).filterIsInstance<BOUExitButtonSprite>().firstOrNull { it.tag == node.roundManager.endPoint }
                ?.let { tap(node, input, it) }
            is LTHGameNode -> node.get<LinkedList<Int>>("sortedNumbers")?.peekFirst()
                ?.let { next -> node.get<List<LTHBallSprite>>("balls")!!.firstOrNull { it.value == next } }
                ?.let { tap(node, input, it) }
            is TRUGameNode -> tru(node, input)
            else -> return false
        }
        return true
    }

    /** OBJ: a shape that the target names and that is not yet tapped, touched where the game itself picks it out. */
    private fun obj(node: OBJGameNode, input: InputMultiplexer) {
        val target = node.get<OBJTarget>("target") ?: return
        val tapped = node.get<List<OBJShapeActor>>("tappedShapes")!!
        val content = node.get<Group>("contentActor")!!
        val pick = OBJGameNode::class.java.getDeclaredMethod("getClosestShape", Float::class.java, Float::class.java).apply { isAccessible = true }
        for (shape in node.get<List<OBJShapeActor>>("shapeActors")!!.filter { it.getTargetName(target.targetType) == target.targetStr && it !in tapped }) {
            val at = parts.map { shape.localToStageCoordinates(Vector2(shape.width * it.x, shape.height * it.y)) }.firstOrNull {
                reaches(node, input, node.stageToScreenCoordinates(it.cpy())!!, content) &&
                    content.stageToLocalCoordinates(it.cpy()).let { local -> pick.invoke(node, local.x, local.y) === shape }
            } ?: continue
            val screen = node.stageToScreenCoordinates(at)!!
            input.touchDown(screen.x.toInt(), screen.y.toInt(), 0, 0)
            input.touchUp(screen.x.toInt(), screen.y.toInt(), 0, 0)
            return
        }
    }

    /** TRU: turns the camera by dragging round the wheel's centre until it points as the viewfinder does, then submits. */
    private fun tru(node: TRUGameNode, input: InputMultiplexer) {
        val wheel = node.get<Group>("bottomGroup")!!
        val center = node.get<Point>("center")!!
        val finder = node.get<Actor>("finderActor")!!
        val start = node.get<Float>("initialAngle")!!
        val turn = ((finder.rotation - start) % 360f + 540f) % 360f - 180f
        val r = minOf(wheel.width, wheel.height) / 3
        val from = node.stageToScreenCoordinates(wheel.localToStageCoordinates(Vector2(center.x + r, center.y)))!!
        val to = node.stageToScreenCoordinates(wheel.localToStageCoordinates(Vector2(center.x + r * MathUtils.cosDeg(turn), center.y + r * MathUtils.sinDeg(turn))))!!
        if (!reaches(node, input, from, wheel)) return
        input.touchDown(from.x.toInt(), from.y.toInt(), 0, 0)
        input.touchDragged(to.x.toInt(), to.y.toInt(), 0)
        input.touchUp(to.x.toInt(), to.y.toInt(), 0, 0)
        steps.add { descendants(node.root!!).filterIsInstance<BottomButton>().firstOrNull()?.let { tap(node, input, it) } }
    }

    /** WPA: the round's word paths that fit, the one in use first, and the words chosen for its steps. */
    private var wpaPlans: Pair<WPAProblem, MutableList<List<List<WPAGridSquare>>>>? = null
    private val wpaWords = mutableMapOf<Int, String>()

    /**
     * WPA: lays the words of a path from the first target to the second, each word crossing the last one at its end
     * square, one letter a step: a keyboard tile is picked up and dragged over its square, and let go in the next step.
     */
    private fun wpa(node: WPAGameNode, input: InputMultiplexer) {
        val problem = node.get<WPAProblem>("problem") ?: return
        val grid = node.get<WPAGrid>("currentGrid") ?: return
        if (node.get<Boolean>("roundStarted") != true || node.get<Boolean>("roundOver") == true || node.get<Any>("currentLetter") != null ||
            node.get<WPACrossHair>("crossHair")?.stage == null || node.get<List<WPAGridGroup>>("placedLetters")!!.any { it.checkLetterLocked() }) return
        if (wpaPlans?.first !== problem) wpaPlans = problem to wpaPaths(problem, grid).toMutableList().also { wpaWords.clear() }
        val plans = wpaPlans!!.second
        val segments = plans.firstOrNull() ?: return
        val i = segments.indexOfFirst { segment -> segment.any { !it.hasLetter } }.takeIf { it >= 0 } ?: return
        val tiles = node.get<WPAKeyboard>("keyboard")!!.letterSprites
            .filter { !it.setOnSquare && !it.checkLetterLocked() && it.letter.length == 1 && it.letter != "*" && it.stage != null }
        val word = wpaWords[i] ?: wpaWord(problem, segments, i, tiles)?.also { wpaWords[i] = it }
        // No word starts this path from these tiles: the next path is tried.
        if (word == null) return if (i == 0 && segments[0].none { it.hasLetter }) plans.removeAt(0).let {} else Unit
        val square = segments[i].first { !it.hasLetter }
        val tile = tiles.firstOrNull { it.letter.equals(word[reading(segments[i]).indexOf(square)].toString(), true) } ?: return
        val grab = parts.map { tile.localToStageCoordinates(Vector2(tile.width * it.x, tile.height * it.y)) }
            .map { node.stageToScreenCoordinates(it)!! }
            .firstOrNull { at -> inViewport(node, at) && node.hit(at).let { it is Image && it.parent === tile } } ?: return
        input.touchDown(grab.x.toInt(), grab.y.toInt(), 0, 0)
        if (node.get<Any>("currentLetter") !== tile) return input.touchUp(grab.x.toInt(), grab.y.toInt(), 0, 0).let {}
        // The game moves the tile so that its lower edge lies half a tile above the finger, and drops it on the square
        // under the centre of the tile as scaled when picked up.
        val centre = square.localToStageCoordinates(Vector2(square.width / 2, square.height / 2))
        val to = node.stageToScreenCoordinates(Vector2(centre.x + tile.width / 2 * (1 - tile.scaleX), centre.y - tile.height / 2 * (1 + tile.scaleY)))!!
        input.touchDragged(to.x.toInt(), to.y.toInt(), 0)
        steps.add { input.touchUp(to.x.toInt(), to.y.toInt(), 0, 0) }
    }

    /** A word's squares in reading order: left to right, top to bottom (grid y grows upwards). */
    private fun reading(segment: List<WPAGridSquare>) = segment.sortedWith(compareBy({ it.gridX }, { -it.gridY }))

    /**
     * The squares of each word of the word paths from the first target to the second (the square shared with the last
     * word first): words of 3 letters or more, each turning off the last at its end square, that keep off rocks, off
     * the squares beside preplaced letters and off the squares beside the path's other words. Paths of shorter words
     * first.
     */
    private fun wpaPaths(problem: WPAProblem, grid: WPAGrid): List<List<List<WPAGridSquare>>> {
        val targets = problem.get<List<String>>("targets")!!.map { t -> t.split(",").map { it.trim().toInt() + 1 } }
        fun square(x: Int, y: Int) = grid.gridSprites.firstOrNull { it.gridX == x && it.gridY == y }
        val directions = listOf(1 to 0, -1 to 0, 0 to 1, 0 to -1)
        fun beside(s: WPAGridSquare) = directions.mapNotNull { (dx, dy) -> square(s.gridX + dx, s.gridY + dy) }
        fun free(s: WPAGridSquare?) = s != null && !s.isLocked && !s.hasLetter && beside(s).none { it.isPreplacedLetter() }
        val start = square(targets[0][0], targets[0][1])!!
        val end = square(targets[1][0], targets[1][1])!!
        val paths = mutableListOf<List<List<WPAGridSquare>>>()
        var tries = 0
        fun search(at: WPAGridSquare, along: Pair<Int, Int>?, used: Set<WPAGridSquare>, words: List<List<WPAGridSquare>>) {
            if (at === end) return paths.add(words).let {}
            if (words.size >= 8 || paths.size >= 40 || ++tries > 20_000) return
            for ((dx, dy) in directions.filter { along == null || it.first * along.first + it.second * along.second == 0 }
                .sortedByDescending { (dx, dy) -> dx * (end.gridX - at.gridX) + dy * (end.gridY - at.gridY) }) {
                val word = mutableListOf(at)
                while (true) {
                    val next = square(at.gridX + dx * word.size, at.gridY + dy * word.size)
                    if (!free(next) || next!! in used || beside(next).any { it in used && it !== word.last() }) break
                    word += next
                    if (word.size >= 3) search(next, dx to dy, used + word, words + listOf(word.toList()))
                    if (next === end) break
                }
            }
        }
        if (free(start)) search(start, null, setOf(start), emptyList())
        return paths.sortedWith(compareBy({ it.maxOf { word -> word.size } }, { it.sumOf { word -> word.size } }))
    }

    /**
     * A dictionary word for step [i] that fits its squares' letters so far, its other letters from the keyboard's tiles;
     * of those, the one whose last letter starts the most words of the next step.
     */
    private fun wpaWord(problem: WPAProblem, segments: List<List<WPAGridSquare>>, i: Int, tiles: List<WPAGridGroup>): String? {
        val have = tiles.groupingBy { it.letter.uppercase() }.eachCount()
        val words = dictionary(problem.get<SHRDictionaryPackageHelper>("dictionaryHelper")!!)
        val reading = reading(segments[i])
        val fits = words.filter { word ->
            word.length == reading.size && reading.indices.all { reading[it].letter == null || reading[it].letter.equals(word[it].toString(), true) } &&
                reading.indices.filter { reading[it].letter == null }.groupingBy { word[it].toString() }.eachCount().all { (c, n) -> (have[c] ?: 0) >= n }
        }
        val next = segments.getOrNull(i + 1) ?: return fits.firstOrNull()
        val at = reading(next).indexOf(next[0])
        return fits.maxByOrNull { word -> words.count { it.length == next.size && it[at] == word[reading.indexOf(next[0])] } }
    }

    private val dictionaries = mutableMapOf<SHRDictionaryPackageHelper, List<String>>()

    /** The words of the game's dictionary database, in capitals, plain letters only. */
    private fun dictionary(helper: SHRDictionaryPackageHelper): List<String> = dictionaries.getOrPut(helper) {
        helper.readableDatabase.rawQuery("SELECT word FROM Dictionary", null).use { c ->
            buildList { while (c.moveToNext()) c.getString(0).uppercase().takeIf { w -> w.all { it in 'A'..'Z' } }?.let { add(it) } }
        }
    }

    /** Parts of an actor to touch, its middle first. */
    private val parts = listOf(0.5f, 0.3f, 0.7f, 0.15f, 0.85f).let { f -> f.flatMap { x -> f.map { y -> Vector2(x, y) } } }

    /** Touches [actor] at a part of it that a touch reaches. */
    private fun tap(node: SHRBaseGameNode<*>, input: InputMultiplexer, actor: Actor) {
        val at = parts.map { node.stageToScreenCoordinates(actor.localToStageCoordinates(Vector2(actor.width * it.x, actor.height * it.y)))!! }
            .firstOrNull { reaches(node, input, it, actor) } ?: return
        input.touchDown(at.x.toInt(), at.y.toInt(), 0, 0)
        input.touchUp(at.x.toInt(), at.y.toInt(), 0, 0)
    }

    /** Whether a touch at the screen point [at] reaches [actor]: inside the game's viewport, on the actor, not taken by the HUD. */
    private fun reaches(node: SHRBaseGameNode<*>, input: InputMultiplexer, at: Vector2, actor: Actor): Boolean =
        inViewport(node, at) && node.hit(at)?.isDescendantOf(actor) == true &&
            input.processors.filterIsInstance<Stage>().takeWhile { it !== node }.none { it.hit(at) != null }

    private fun inViewport(node: SHRBaseGameNode<*>, at: Vector2): Boolean = node.viewport!!.let {
        at.x >= it.screenX && at.x < it.screenX + it.screenWidth && Gdx.graphics.height - 1 - at.y >= it.screenY && Gdx.graphics.height - 1 - at.y < it.screenY + it.screenHeight
    }

    private fun Stage.hit(screen: Vector2): Actor? = screenToStageCoordinates(screen.cpy())!!.let { hit(it.x, it.y, true) }

    private fun descendants(group: Group): List<Actor> =
        group.children.filter { it.isVisible }.flatMap { listOf(it) + if (it is Group) descendants(it) else emptyList() }

    private fun <T> Any.get(name: String): T? = field(name)
}
