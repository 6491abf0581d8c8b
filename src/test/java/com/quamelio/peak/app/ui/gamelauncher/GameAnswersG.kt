package com.quamelio.peak.app.ui.gamelauncher

import com.badlogic.gdx.InputMultiplexer
import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.Group
import com.quamelio.peak.common.games.view.game.node.SHRBaseGameNode
import com.quamelio.peak.common.util.time.TimeUtils
import toothpick.Toothpick
import com.quamelio.peak.games.flp.model.FLPLandingPad
import com.quamelio.peak.games.flp.model.FLPPlane
import com.quamelio.peak.games.flp.view.FLPGameNode

/**
 * Right answers for FLP, TUT and TUTX (GamesPlayTest), read from each game node's own model and given through the
 * scene's input as a player would. [touch] returns false for the other games.
 */
object GameAnswersG {

    fun touch(node: SHRBaseGameNode<*>, input: InputMultiplexer): Boolean = when (node) {
        is FLPGameNode -> true.also { flp(node, input) }
        else -> if (node.javaClass.simpleName.startsWith("TUT")) true.also { tut(node, input) } else false
    }

    /** FLP: steers a plane whose letter fits a word of the dictionary with the letters landed so far onto the next free pad. */
    private fun flp(node: FLPGameNode, input: InputMultiplexer) {
        val planes = node.field<List<FLPPlane>>("planes")!!.filter { it.stage != null && !it.isAboutToEnter && it.field<Boolean>("hasCrashed") != true }
        val pads = node.field<List<FLPLandingPad>>("landingPads")!!
        val words = node.field<List<String>>("dictionaryComplete")!!
        if (node.field<Any>("movingPlane") != null) return
        val taken = pads.map { pad -> (pad.landedPlane ?: planes.firstOrNull { it.landingPad === pad })?.letter?.lowercase() }
        val free = planes.filter { it.landingPad == null }
        val word = words.map { it.lowercase() }.firstOrNull { w ->
            w.length == pads.size && taken.indices.all { taken[it] == null || taken[it] == w[it].toString() } &&
                free.map { it.letter.lowercase() }.toMutableList().let { left -> w.indices.filter { taken[it] == null }.all { left.remove(w[it].toString()) } }
        } ?: return liftWhenStuck(node, input, pads)
        stuck = 0
        val i = taken.indexOfFirst { it == null }.takeIf { it >= 0 } ?: return
        val plane = free.first { it.letter.equals(word[i].toString(), true) }
        flick(node, input, plane, pads[i], pads[i].height / 2)
    }

    private var stuck = 0

    /** When the letters landed fit no word for a while (a crash took the planes that were to join them), lifts one off its pad, up clear of the pads. */
    private fun liftWhenStuck(node: FLPGameNode, input: InputMultiplexer, pads: List<FLPLandingPad>) {
        val pad = pads.firstOrNull { it.landedPlane != null } ?: return
        if (++stuck < 10) return
        stuck = 0
        flick(node, input, pad.landedPlane, pad, pad.height * 2)
    }

    private fun flick(node: FLPGameNode, input: InputMultiplexer, plane: FLPPlane, pad: FLPLandingPad, toY: Float) {
        val from = node.stageToScreenCoordinates(plane.localToStageCoordinates(Vector2(plane.width / 2, plane.height / 2)))!!
        val to = node.stageToScreenCoordinates(pad.localToStageCoordinates(Vector2(pad.width / 2, toY)))!!
        // A quick flick: the node lands a plane on the first pad that a drag passes over, so a drag along the straight line
        // could land it on another pad lying between.
        input.touchDown(from.x.toInt(), from.y.toInt(), 0, 0)
        input.touchDragged(to.x.toInt(), to.y.toInt(), 0)
        input.touchUp(to.x.toInt(), to.y.toInt(), 0, 0)
    }

    /** TUT, TUTX: flaps while the turtle is below the next food (jellyfish, orb) ahead of it. */
    private fun tut(node: SHRBaseGameNode<*>, input: InputMultiplexer) {
        val graphics = node.field<Any>("graphicManager") ?: return
        val turtle = graphics.field<Actor>("turtle") ?: return
        val objects = graphics.field<List<Actor>>("objects") ?: return
        fun type(a: Actor) = runCatching { a.javaClass.getMethod("getObject").invoke(a).let { it.javaClass.getMethod("getType").invoke(it).toString() } }.getOrNull()
        val items = objects.flatMap { if (it is Group && type(it) == null) it.children.toList() else listOf(it) }
        val centre = { a: Actor -> a.localToStageCoordinates(Vector2(a.width / 2, a.height / 2)) }
        val t = centre(turtle)
        val food = items.filter { type(it)?.let { n -> "Jelly" in n || "Orb" in n } == true && centre(it).x + it.width / 2 > t.x - turtle.width / 2 }
            .minByOrNull { centre(it).x }
        if (turtle is Group && turtle.children.any { type(it) != null }) {
            // The turtle has eaten: its round lasts the session's time, run out on the app's clock as the dev console moves it.
            forwardClock(node)
            return
        }
        if (food != null && t.y < centre(food).y || food == null && t.y < node.height * 0.4f) {
            val at = node.stageToScreenCoordinates(Vector2(node.width / 2, node.height * 0.3f))!!
            input.touchDown(at.x.toInt(), at.y.toInt(), 0, 0)
            input.touchUp(at.x.toInt(), at.y.toInt(), 0, 0)
        }
    }

    private fun forwardClock(node: SHRBaseGameNode<*>) =
        Toothpick.openScope(node.gameScene.context.applicationContext).getInstance(TimeUtils::class.java).let { it.setMinutesForwarded(it.minutesForwarded + 1) }
}
