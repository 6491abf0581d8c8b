package com.quamelio.peak.app.ui.gamelauncher

import com.badlogic.gdx.InputMultiplexer
import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.scenes.scene2d.Actor
import com.quamelio.peak.common.games.view.game.node.SHRBaseGameNode
import com.quamelio.peak.common.games.utils.view.Point
import com.quamelio.peak.games.blk.model.BLKBlock
import com.quamelio.peak.games.blk.model.BLKGrid
import com.quamelio.peak.games.blk.model.BLKProblem
import com.quamelio.peak.games.blk.sprites.BLKBlockSprite
import com.quamelio.peak.games.blk.sprites.BLKGridSprite
import com.quamelio.peak.games.blk.view.BLKGameNode
import com.quamelio.peak.games.blk.view.BLKRoundManager
import com.quamelio.peak.games.blk.view.BLKSpritesManager
import com.quamelio.peak.games.jmp.model.JMPTouchLane
import com.quamelio.peak.games.jmp.view.JMPGameNode
import com.quamelio.peak.games.monh.model.MONHGrid
import com.quamelio.peak.games.monh.model.MONHProblem
import com.quamelio.peak.games.monh.view.MONHGameNode

/**
 * Answers for the games whose random touches end no round (GamesPlayTest): each reads the answer from its game node's own
 * model and gives it through the node's input, as a player would. Returns false for the other games.
 */
object GameAnswersC {

    /** The JMP lanes held down on [jmpNode], by lane index (the pointer is the lane index). */
    private val heldLanes = mutableMapOf<Int, Vector2>()
    private var jmpNode: JMPGameNode? = null

    fun answer(node: SHRBaseGameNode<*>, input: InputMultiplexer): Boolean = when (node) {
        is MONHGameNode -> true.also { drawMonhPath(node, input) }
        is JMPGameNode -> true.also { holdJmpLanes(node, input) }
        is BLKGameNode -> true.also { placeBlkBlock(node, input) }
        else -> false
    }

    /** MONH: the shortest line from the start square to the finish square through orthogonal neighbours that hold no monster. */
    private fun drawMonhPath(node: MONHGameNode, input: InputMultiplexer) {
        val problem = node.field<MONHProblem>("problem") ?: return
        val squares = node.field<List<MONHGrid>>("gridArray") ?: return
        val n = problem.gridNumber
        val cameFrom = mutableMapOf(problem.startTag to problem.startTag)
        val queue = ArrayDeque(listOf(problem.startTag))
        while (queue.isNotEmpty()) {
            val t = queue.removeFirst()
            val next = listOfNotNull(t - n, t + n, (t - 1).takeIf { t % n > 0 }, (t + 1).takeIf { t % n < n - 1 })
            for (m in next.filter { it in 0 until n * n && it !in cameFrom && it !in problem.monsterArray }) { cameFrom[m] = t; queue += m }
        }
        val path = generateSequence(problem.finishTag) { t -> cameFrom[t]?.takeIf { t != problem.startTag } }.toList().reversed()
        // The point of the screen where the node's own hit test finds each square.
        val points = path.map { t -> monhScreenPoint(node, squares.first { it.gridTag == t }) ?: return }
        input.touchDown(points[0].x.toInt(), points[0].y.toInt(), 0, 0)
        points.drop(1).forEach { input.touchDragged(it.x.toInt(), it.y.toInt(), 0) }
        input.touchUp(points.last().x.toInt(), points.last().y.toInt(), 0, 0)
    }

    private fun monhScreenPoint(node: MONHGameNode, square: MONHGrid): Vector2? {
        val at = screenPoint(node, square)
        val hitTest = MONHGameNode::class.java.getDeclaredMethod("touchInsideGrid", Int::class.java, Int::class.java).apply { isAccessible = true }
        return listOf(at, Vector2(at.x, node.height - at.y)).firstOrNull { hitTest.invoke(node, it.x.toInt(), it.y.toInt()) === square }
    }

    /** JMP: holds the lanes of the current finger arrangement, lifting those that left it, as the rings change. */
    private fun holdJmpLanes(node: JMPGameNode, input: InputMultiplexer) {
        val arrangement = node.field<IntArray>("currentTouchArrangement") ?: return
        if (arrangement.isEmpty() || node.field<Boolean>("objectsMoving") == true) return
        val lanes = node.field<List<JMPTouchLane>>("touchLanes") ?: return
        if (jmpNode !== node) heldLanes.clear().also { jmpNode = node }
        for (lane in heldLanes.keys.toList() - arrangement.toSet()) {
            heldLanes.remove(lane)!!.let { input.touchUp(it.x.toInt(), it.y.toInt(), lane, 0) }
        }
        for (lane in arrangement.filter { it !in heldLanes }) {
            val at = screenPoint(node, lanes[lane]).also { heldLanes[lane] = it }
            input.touchDown(at.x.toInt(), at.y.toInt(), lane, 0)
        }
    }

    /** BLK: the blocks' cells in a filling of the grid, found by trying the round's blocks on a grid of the problem's own. */
    private var blkSolution: Pair<BLKProblem, Map<BLKBlock, android.util.Pair<Int, Int>>>? = null
    /** The stage point the held block was dragged to, once it was picked up. */
    private var blkDraggedTo: Vector2? = null
    /** The screen point the held block was dragged on to, over its cell. */
    private var blkDropAt: Vector2? = null

    private fun placeBlkBlock(node: BLKGameNode, input: InputMultiplexer) {
        val rounds = node.field<BLKRoundManager>("roundManager") ?: return
        val sprites = node.field<BLKSpritesManager>("spriteManager") ?: return
        val problem = rounds.problem
        if (blkSolution?.first !== problem) {
            val grid = BLKGrid(problem.rows, problem.columns, problem.blockedCells)
            val cells = mutableMapOf<BLKBlock, android.util.Pair<Int, Int>>()
            fun fill(i: Int): Boolean = if (i == rounds.blocks.size) grid.isCompleted else
                (0 until problem.rows).flatMap { r -> (0 until problem.columns).map { c -> android.util.Pair(r, c) } }.any { at ->
                    grid.addBlock(rounds.blocks[i], at) && (fill(i + 1).also { if (it) cells[rounds.blocks[i]] = at } || false.also { grid.removeBlock(rounds.blocks[i]) })
                }
            fill(0)
            blkSolution = problem to cells
            blkDraggedTo = null
            blkDropAt = null
        }
        val held = node.field<BLKBlockSprite>("selectedBlock")
        val draggedTo = blkDraggedTo
        val dropAt = blkDropAt
        if (held != null && dropAt != null) {
            input.touchUp(dropAt.x.toInt(), dropAt.y.toInt(), 0, 0)
            blkDropAt = null
            return
        }
        if (held != null && draggedTo != null) {
            // The held block has followed the finger: move it on so that its anchor lies on its cell's centre; let go next.
            val gridSprite = sprites.field<BLKGridSprite>("gridSprite")!!
            val centre = gridSprite.centerOfCellAtIndex(blkSolution!!.second[held.block]!!)
                .let { gridSprite.localToStageCoordinates(Vector2(it.x, it.y)) }
            val anchor = held.anchorPoint()
            val to = node.stageToScreenCoordinates(Vector2(draggedTo.x + centre.x - anchor.x, draggedTo.y + centre.y - anchor.y))!!
            input.touchDragged(to.x.toInt(), to.y.toInt(), 0)
            blkDraggedTo = null
            blkDropAt = to
            return
        }
        if (held != null) return
        val block = rounds.blocks.firstOrNull { !rounds.isBlockPlaced(it) && it in blkSolution!!.second } ?: return
        val sprite = sprites.field<List<BLKBlockSprite>>("blockSprites")!!.first { it.block === block }
        // Picks the block up on one of its own cells, then drags it over the grid.
        val steps = (1..9).map { it / 10f }
        val on = steps.flatMap { fx -> steps.map { fy -> Vector2(sprite.width * fx, sprite.height * fy) } }
            .firstOrNull { sprite.isValidPoint(Point(it.x, it.y)) } ?: return
        val down = node.stageToScreenCoordinates(sprite.localToStageCoordinates(on))!!
        input.touchDown(down.x.toInt(), down.y.toInt(), 0, 0)
        if (node.field<BLKBlockSprite>("selectedBlock") !== sprite) return input.touchUp(down.x.toInt(), down.y.toInt(), 0, 0).let {}
        val over = sprites.field<BLKGridSprite>("gridSprite")!!.let { it.localToStageCoordinates(Vector2(it.width / 2, it.height / 2)) }
        blkDraggedTo = Vector2(over)
        val to = node.stageToScreenCoordinates(over)!!
        input.touchDragged(to.x.toInt(), to.y.toInt(), 0)
    }

    private fun screenPoint(node: SHRBaseGameNode<*>, actor: Actor): Vector2 =
        node.stageToScreenCoordinates(actor.localToStageCoordinates(Vector2(actor.width / 2, actor.height / 2)))!!
}

/** A field of a game's object by name, declared in its class or a superclass (the answer hooks read games' models). */
@Suppress("UNCHECKED_CAST")
internal fun <T> Any.field(name: String): T? {
    var type: Class<*>? = javaClass
    while (type != null) {
        type.declaredFields.firstOrNull { it.name == name }?.let { it.isAccessible = true; return it.get(this) as T? }
        type = type.superclass
    }
    return null
}
