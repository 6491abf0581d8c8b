package com.quamelio.peak.app.ui.gamelauncher

import com.badlogic.gdx.Gdx
import com.badlogic.gdx.InputMultiplexer
import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.Stage
import com.quamelio.peak.common.games.view.game.node.SHRBaseGameNode
import com.quamelio.peak.games.tap.sprites.card.TAPActiveCardActor
import com.quamelio.peak.games.tap.view.TAPGameNode

/**
 * Right answers for TAP (a wrong card or a missed one costs session time, so random touches end the session before
 * a wave does): taps each card on screen that matches the game manager's target and isn't hit yet, while the target
 * is active. Returns false for the other games.
 */
object GameAnswersT {

    fun touch(node: SHRBaseGameNode<*>, input: InputMultiplexer): Boolean {
        if (node !is TAPGameNode) return false
        val target = node.gameManager.target?.takeIf { it.isActivated } ?: return true
        for (card in descendants(node.root!!).filterIsInstance<TAPActiveCardActor>()) {
            if (card.card == null || card.hasBeenHit() || !target.matches(card.card)) continue
            val at = card.localToStageCoordinates(Vector2(card.width / 2, card.height / 2))
            // Only a card that the touch reaches: on screen and not covered (cards near the exit edge take no touch).
            if (generateSequence(node.hit(at.x, at.y, true)) { it.parent }.none { it === card }) continue
            // The touch lands on whole pixels, so the checks below look at that pixel (the top row of cards borders the HUD).
            val screen = node.stageToScreenCoordinates(at)!!.let { Vector2(it.x.toInt().toFloat(), it.y.toInt().toFloat()) }
            if (screen.x < 0 || screen.y < 0 || screen.x >= Gdx.graphics.width || screen.y >= Gdx.graphics.height) continue
            // Nor one under the HUD (its pause button would take the touch).
            if (input.processors.filterIsInstance<Stage>().any { it !== node && it.screenToStageCoordinates(Vector2(screen)).let { p -> it.hit(p.x, p.y, true) } != null }) continue
            input.touchDown(screen.x.toInt(), screen.y.toInt(), 0, 0)
            input.touchUp(screen.x.toInt(), screen.y.toInt(), 0, 0)
        }
        return true
    }

    private fun descendants(group: Group): List<Actor> =
        group.children.flatMap { listOf(it) + if (it is Group) descendants(it) else emptyList() }
}
