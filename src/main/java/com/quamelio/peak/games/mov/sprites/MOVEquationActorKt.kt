/*
 * Extension members that list an equation actor's cells in creation order, report whether every
 * slot is filled and play the result animations. The correct animation spreads outward from one
 * cell in waves computed by animationSequence.
 */
package com.quamelio.peak.games.mov.sprites

import com.badlogic.gdx.scenes.scene2d.Action
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import com.quamelio.peak.common.games.utils.view.contains
import com.quamelio.peak.common.games.utils.view.getWidth
import com.quamelio.peak.games.mov.model.MOVEquation
import com.quamelio.peak.games.mov.model.view.MOVConstants
import com.quamelio.peak.games.mov.view.pop

/**
 * Reads orderedChildren, not children, so index i stays the i-th target after z-sorting.
 */
val MOVEquationActor.cells: List<MOVEquationCellActor>
    get() = orderedChildren.filterIsInstance<MOVEquationCellActor>()

val MOVEquationActor.equationWidth: Float
    get() = when (format) {
        // The width left of grid index 4's x is excluded, since SIMPLE places nothing before index
        // 5.
        MOVEquation.Format.SIMPLE -> getWidth(contentSize) - grid.point(0, 4).x
        MOVEquation.Format.INTERMEDIATE, MOVEquation.Format.ADVANCED -> getWidth(contentSize)
    }

/**
 * Also true when the actor has no cells.
 */
val MOVEquationActor.complete: Boolean
    get() = cells.none { it.hasEmptySlot }

fun MOVEquationActor.indexOf(cell: MOVEquationCellActor): Int? = cells.indexOf(cell).takeIf { it != -1 }

fun MOVEquationActor.contains(tile: MOVTileActor) = cells.any { it.contains(tile) }

fun MOVEquationActor.correctAnimation(index: Int) {
    // Each wave waits 0.08 s after the previous one, then pops, colours and fires the emitter for
    // all its cells together.
    addAction(Actions.sequence(
        *animationSequence(index, 0 until cells.size)
            .map { Actions.delay(0.08f, Actions.parallel(*it.map { correctAction(cells[it]) }.toTypedArray())) }
            .toTypedArray()
    ))
}

fun MOVEquationActor.incorrectAnimation() {
    addAction(Actions.parallel(*cells.map { incorrectAction(it) }.toTypedArray()))
}

private fun MOVEquationActor.correctAction(actor: MOVEquationCellActor): Action = Actions.run {
    val colour = MOVConstants.TileActor.CORRECT_COLOUR
    actor.pop()
    actor.colouriseTiles(colour)
    actor.fireEmitter()
}

private fun MOVEquationActor.incorrectAction(actor: MOVEquationCellActor): Action = Actions.run {
    val colour = MOVConstants.TileActor.INCORRECT_COLOUR
    actor.pop()
    actor.colouriseTiles(colour)
}

// Widens the last step by one index on each side until it covers the whole range
private tailrec fun animationSequenceExtend(list: List<List<Int>>, range: IntRange): List<List<Int>> {
    val last = list.lastOrNull()
    val firstIndex = last?.firstOrNull()
    val lastIndex = last?.lastOrNull()

    return when {
        // Stops once the last step reaches both range ends. Only two ends are stored per step
        // because every index between them appeared earlier.
        last == null || firstIndex == null || lastIndex == null || !(firstIndex > range.first || lastIndex < range.last) -> list
        else -> {
            val left = if(firstIndex > range.first) firstIndex - 1 else firstIndex
            val right = if(lastIndex < range.last) lastIndex + 1 else lastIndex
            animationSequenceExtend(
                list + listOf(listOf(left, right)),
                range
            )
        }
    }
}

// Drops indices already present in an earlier step
private fun animationSequenceSanitise(list: List<List<Int>>): List<List<Int>> {
    val used = mutableSetOf<Int>()
    return list.map { notUsed ->
        notUsed.filter { it !in used }.also { used.addAll(it) }
    }
}

/**
 * With start 2 and range 0..5, extending gives [2], [1,3], [0,4], [0,5], and sanitising turns this
 * into [2], [1,3], [0,4], [5].
 */
internal fun MOVEquationActor.animationSequence(start: Int, range: IntRange): List<List<Int>> {
    return animationSequenceSanitise(animationSequenceExtend(listOf(listOf(start)), range))
}
