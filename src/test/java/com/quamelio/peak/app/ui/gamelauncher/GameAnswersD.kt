package com.quamelio.peak.app.ui.gamelauncher

import com.badlogic.gdx.Gdx
import com.badlogic.gdx.InputMultiplexer
import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.Stage
import com.quamelio.peak.common.games.view.game.node.SHRBaseGameNode
import com.quamelio.peak.common.games.view.widget.bottombutton.BottomButton
import com.quamelio.peak.common.games.view.widget.bottombutton.BottomButtonValue
import com.quamelio.peak.games.rbp.model.RBPProblem
import com.quamelio.peak.games.rfp.view.RFPRoundManager
import com.quamelio.peak.games.sic.model.SICButton
import com.quamelio.peak.games.sic.model.SICProblem
import com.quamelio.peak.games.smi.model.SMIFace
import com.quamelio.peak.games.smi.view.SMIFaceNode
import com.quamelio.peak.games.tcr.model.TCRProblem
import com.quamelio.peak.games.tra.sprites.TRABallNode
import com.quamelio.peak.games.tra.sprites.TRABumperNode
import com.quamelio.peak.games.uni.model.UNIShape

/** GamesPlayTest's answers for games whose rounds want a real answer: the actor that the game's own model names as right. */
object GameAnswersD {

    /** Touches the right answer of [identifier]'s current round through the scene's input; false where it has none to give. */
    fun touch(identifier: String, node: SHRBaseGameNode<*>, input: InputMultiplexer): Boolean {
        val actors = descendants(node.root!!)
        val answers: List<Actor> = when (identifier) {
            "SIC" -> {
                val problem = field(node, "problem") as SICProblem? ?: return false
                val (a, b) = problem.equationA.result to problem.equationB.result
                actors.filterIsInstance<SICButton>().filter { if (a == b) it.equation == null else it.equation?.result == maxOf(a, b) }
            }
            "TCR" -> {
                val problem = field(node, "problem") as TCRProblem? ?: return false
                val value = if (problem.doesWrittenAMatchDrawnB()) BottomButtonValue.BottomButtonValueTrue else BottomButtonValue.BottomButtonValueFalse
                actors.filterIsInstance<BottomButton>().filter { it.value == value }
            }
            "RBP" -> {
                val problem = field(node, "problem") as RBPProblem? ?: return false
                val value = if (problem.doesFrontMatchPrev()) BottomButtonValue.BottomButtonValueTrue else BottomButtonValue.BottomButtonValueFalse
                actors.filterIsInstance<BottomButton>().filter { it.value == value }
            }
            "RFP" -> {
                // The round manager's own judge of the card shown: whether True is the right answer.
                val rounds = field(node, "roundManager") as RFPRoundManager? ?: return false
                if (field(rounds, "currentGameState") == null) return false
                val right = RFPRoundManager::class.java.getDeclaredMethod("checkAnswer", Boolean::class.javaPrimitiveType)
                    .apply { isAccessible = true }.invoke(rounds, true) as Boolean
                val value = if (right) BottomButtonValue.BottomButtonValueTrue else BottomButtonValue.BottomButtonValueFalse
                actors.filterIsInstance<BottomButton>().filter { it.value == value }
            }
            "SMI" -> actors.filterIsInstance<SMIFaceNode>().filter { (field(it, "faceModel") as SMIFace).let { face -> face.correct() && !face.isTapped } }
            "UNI" -> actors.filterIsInstance<UNIShape>().filter { it.target }
            "TRA" -> {
                // The bumper that the target ball meets next: where its path leaves the frame of bumpers.
                val ball = (field(node, "targetBalls") as List<*>).filterIsInstance<TRABallNode>().firstOrNull { it.isMoving } ?: return false
                val frame = ball.parent
                val from = Vector2(ball.x + ball.width / 2, ball.y + ball.height / 2)
                val v = ball.velocity.cpy()
                val t = listOf(((if (v.x > 0) frame.width else 0f) - from.x) / v.x, ((if (v.y > 0) frame.height else 0f) - from.y) / v.y)
                    .filter { it.isFinite() && it >= 0 }.minOrNull() ?: return false
                val to = from.mulAdd(v, t)
                listOfNotNull(actors.filterIsInstance<TRABumperNode>().minByOrNull { Vector2(it.x + it.width / 2, it.y + it.height / 2).dst(to) })
            }
            else -> return false
        }
        // On a small screen a control may lie partly outside the game's viewport or under the HUD's stages, which take touches first:
        // touch a part of it left free.
        val fractions = listOf(0.5f, 0.3f, 0.7f, 0.1f, 0.9f)
        val parts = fractions.flatMap { x -> fractions.map { y -> Vector2(x, y) } }
        val at = answers.flatMap { answer -> parts.map { answer to node.stageToScreenCoordinates(answer.localToStageCoordinates(Vector2(answer.width * it.x, answer.height * it.y)))!! } }
            .firstOrNull { (answer, at) -> reaches(node, input, at, answer) }
            ?.second ?: return false
        input.touchDown(at.x.toInt(), at.y.toInt(), 0, 0)
        input.touchUp(at.x.toInt(), at.y.toInt(), 0, 0)
        return true
    }

    /** Whether a touch at the screen point [at] reaches [actor]: inside the game's viewport, on the actor, not taken by the HUD. */
    private fun reaches(node: SHRBaseGameNode<*>, input: InputMultiplexer, at: Vector2, actor: Actor): Boolean =
        node.viewport!!.let { at.x >= it.screenX && at.x < it.screenX + it.screenWidth && Gdx.graphics.height - 1 - at.y >= it.screenY && Gdx.graphics.height - 1 - at.y < it.screenY + it.screenHeight } &&
            node.hit(at)?.let { it.isDescendantOf(actor) || actor.isDescendantOf(it) } == true &&
            input.processors.filterIsInstance<Stage>().takeWhile { it !== node }.none { it.hit(at) != null }

    private fun Stage.hit(screen: Vector2): Actor? = screenToStageCoordinates(screen.cpy())!!.let { hit(it.x, it.y, true) }

    /** The actors shown: hidden groups' children are left out. */
    private fun descendants(group: Group): List<Actor> =
        group.children.filter { it.isVisible }.flatMap { listOf(it) + if (it is Group) descendants(it) else emptyList() }

    private fun field(owner: Any, name: String): Any? =
        owner.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(owner)
}
