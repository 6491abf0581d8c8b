package com.quamelio.peak.app.ui.gamelauncher

import com.badlogic.gdx.InputMultiplexer
import com.badlogic.gdx.math.Rectangle
import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.Stage
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane
import com.quamelio.peak.common.games.view.game.node.SHRBaseGameNode
import com.quamelio.peak.common.games.view.widget.bottombutton.BottomButtonGroup
import com.quamelio.peak.common.util.time.TimeUtils
import com.quamelio.peak.games.bag.model.BAGBag.BAGBagGroup
import com.quamelio.peak.games.bag.model.BAGCityBlock.BAGCityGroup
import com.quamelio.peak.games.bag.model.BAGTag.BAGTagGroup
import com.quamelio.peak.games.bag.model.BAGTag.BAGTagPoint
import com.quamelio.peak.games.bag.model.BAGXray.BAGXrayLetter
import com.quamelio.peak.games.bag.view.BAGGameNode
import com.quamelio.peak.games.sps.model.SPSObject
import com.quamelio.peak.games.sps.sprites.SPSBoardObjectSprite
import com.quamelio.peak.games.sps.view.SPSGameManager
import com.quamelio.peak.games.sps.view.SPSGameNode
import com.quamelio.peak.games.sps.view.SPSGraphicManager
import toothpick.Toothpick

/**
 * Right answers for BAG and SPS, read from each game node's own model and given through the scene's input as a
 * player would. [touch] returns false for the other games.
 */
object GameAnswersB {

    /** The games whose answers here always score, so each must end with points. */
    val games = setOf("BAG", "SPS")

    fun touch(node: SHRBaseGameNode<*>, input: InputMultiplexer): Boolean = when (node) {
        is BAGGameNode -> true.also { bag(node, input) }
        is SPSGameNode -> true.also { sps(node, input) }
        else -> false
    }

    /**
     * BAG: presses the board's ready button; in the distraction task touches a target bag on the carousel, a target letter
     * in the x-ray, or drags the first misplaced tag to its place; on the final screen selects the cities that the round
     * asks for, then presses submit.
     */
    private fun bag(node: BAGGameNode, input: InputMultiplexer) {
        val board = node.field<Group>("displayBoardGroup") ?: return
        val button = board.children.filterIsInstance<BottomButtonGroup>().firstOrNull()?.children?.firstOrNull()
        val cities = node.field<List<BAGCityGroup>>("cityGroups").orEmpty().filter { it.stage != null }
        val asked = node.field<List<String>>("citiesGuess").orEmpty()
        val bags = node.field<List<BAGBagGroup>>("bagGroups").orEmpty().filter { it.stage != null }
        val letters = descendants(node.root!!).filterIsInstance<BAGXrayLetter>().filter { it.isTarget && !it.hasBeenSelected }
        val tags = node.field<List<BAGTagGroup>>("tagGroups").orEmpty().filter { it.stage != null }
        val points = node.field<List<BAGTagPoint>>("tagPointsGroup").orEmpty()
        val misplaced = tags.sortedBy { it.idNumber }.firstOrNull { t -> points.firstOrNull { it.idx == t.idNumber }?.y != t.originalPoint.y }
        val actor = cities.firstOrNull { it.isSelected != it.cityName in asked }?.block ?: button
            ?: bags.firstOrNull { it.bag.isTarget }?.bag ?: letters.firstOrNull() ?: misplaced?.tag ?: return
        // A point of the actor that no other actor covers (a city's name lies over the middle of its block), left free by the HUD.
        val steps = (1..9).map { it / 10f }
        val at = steps.flatMap { fx -> steps.map { fy -> actor.localToStageCoordinates(Vector2(actor.width * fx, actor.height * fy)) } }
            .filter { node.hit(it.x, it.y, true)?.isDescendantOf(actor) == true }.map { node.stageToScreenCoordinates(it)!! }
            .firstOrNull { at -> input.processors.filterIsInstance<Stage>().takeWhile { it !== node }.none { it.hit(at) != null } } ?: return
        input.touchDown(at.x.toInt(), at.y.toInt(), 0, 0)
        if (actor === misplaced?.tag) {
            // Moves the tag a little at a time (up the stage is down the screen) until it has swapped into its place.
            val place = points.first { it.idx == misplaced.idNumber }.y
            val step = if (place > misplaced.originalPoint.y) -2 else 2
            for (i in 1..400) {
                if (misplaced.originalPoint.y == place) break
                at.y += step
                input.touchDragged(at.x.toInt(), at.y.toInt(), 0)
            }
        }
        input.touchUp(at.x.toInt(), at.y.toInt(), 0, 0)
    }

    private var spsHit: SPSObject? = null
    private var spsNode: SPSGameNode? = null

    /**
     * SPS: picks up ammo while its box has room and taps the enemies of the categories held, at a point that no other piece
     * covers; drags the board to them when out of view. Once a target has been hit and the next enemy has come, the
     * session's time runs out on the app's clock. Not later: the score is what is left of the bar, which a standing enemy
     * drains, and an enemy can spawn wholly behind the scenery, where no tap reaches it.
     */
    private fun sps(node: SPSGameNode, input: InputMultiplexer) {
        if (spsNode !== node) spsHit = null.also { spsNode = node }
        val graphics = node.field<SPSGraphicManager>("graphicManager") ?: return
        val manager = node.field<SPSGameManager>("gameManager") ?: return
        val pane = graphics.field<ScrollPane>("scrollViewNode") ?: return
        val board = graphics.board ?: return
        val boxes = manager.ammoBoxes
        val view = pane.localToStageCoordinates(Vector2(0f, 0f)).let { Rectangle(it.x, it.y, pane.width, pane.height) }
        val centre = { a: Actor -> a.localToStageCoordinates(Vector2(a.width / 2, a.height / 2)) }
        val targets = board.children.filterIsInstance<SPSBoardObjectSprite>().filter { it.isVisible }.filter {
            val o = it.`object`
            when (o.kind) {
                SPSObject.SPSObjectKind.SPSObjectKindEnemy, SPSObject.SPSObjectKind.SPSObjectKindBoss -> boxes.ammunition(o.category) > 0
                SPSObject.SPSObjectKind.SPSObjectKindAmmo -> boxes.ammunition(o.category) < 3
                else -> false
            } && (o.state == SPSObject.SPSTargetObjectState.SPSTargetObjectStateNormal || o.state == SPSObject.SPSTargetObjectState.SPSTargetObjectStateHit)
        }
        val hit = spsHit
        if (hit != null && manager.board.targets.any {
                it !== hit && (it.kind == SPSObject.SPSObjectKind.SPSObjectKindEnemy || it.kind == SPSObject.SPSObjectKind.SPSObjectKindBoss) }) {
            // The round lasts the session's time, run out on the app's clock as the dev console moves it.
            forwardClock(node)
            return
        }
        // A point of a target in view that no other piece of the board covers.
        val steps = (1..9).map { it / 10f }
        val shown = targets.firstNotNullOfOrNull { t ->
            steps.flatMap { fx -> steps.map { fy -> t.localToStageCoordinates(Vector2(t.width * fx, t.height * fy)) } }
                .firstOrNull { view.contains(it) && node.hit(it.x, it.y, true) === t }?.let { t to it }
        }
        if (shown != null) {
            val (sprite, point) = shown
            val hits = sprite.`object`.receivedHits
            val at = node.stageToScreenCoordinates(point)!!
            input.touchDown(at.x.toInt(), at.y.toInt(), 0, 0)
            input.touchUp(at.x.toInt(), at.y.toInt(), 0, 0)
            if (sprite.`object`.receivedHits > hits) spsHit = sprite.`object`
            return
        }
        val next = targets.minByOrNull { Math.abs(centre(it).x - view.x - view.width / 2) } ?: return
        val dx = (view.x + view.width / 2 - centre(next).x).coerceIn(-view.width / 3, view.width / 3)
        val from = node.stageToScreenCoordinates(Vector2(view.x + view.width / 2, view.y + view.height / 2))!!
        val to = node.stageToScreenCoordinates(Vector2(view.x + view.width / 2 + dx, view.y + view.height / 2))!!
        input.touchDown(from.x.toInt(), from.y.toInt(), 0, 0)
        for (step in 1..10) input.touchDragged((from.x + (to.x - from.x) * step / 10).toInt(), from.y.toInt(), 0)
        input.touchUp(to.x.toInt(), to.y.toInt(), 0, 0)
    }

    private fun forwardClock(node: SHRBaseGameNode<*>) =
        Toothpick.openScope(node.gameScene.context.applicationContext).getInstance(TimeUtils::class.java).let { it.setMinutesForwarded(it.minutesForwarded + 1) }

    private fun Stage.hit(screen: Vector2): Actor? = screenToStageCoordinates(screen.cpy())!!.let { hit(it.x, it.y, true) }

    private fun descendants(group: Group): List<Actor> =
        group.children.flatMap { listOf(it) + if (it is Group) descendants(it) else emptyList() }
}
