/*
 * Checks gap-filling equations three ways: a hand-built 6 × 7 = 42 with its operator blank,
 * equations generated from a shipped level, and the subtraction generator at the edge of its
 * range.
 */
package com.quamelio.peak.games.mov

import android.app.Application
import com.quamelio.peak.common.games.model.asset.databases.GameConfigTables
import com.quamelio.peak.common.games.model.asset.databases.SHRGameConfigHelper
import com.quamelio.peak.common.games.utils.random.SHRDefaultRandom
import com.quamelio.peak.games.mov.model.MOVElement
import com.quamelio.peak.games.mov.model.MOVElementTargetArray
import com.quamelio.peak.games.mov.model.MOVEquation
import com.quamelio.peak.games.mov.model.MOVEquationTarget
import com.quamelio.peak.games.mov.model.MOVOperator
import com.quamelio.peak.games.mov.model.MOVProblem
import com.quamelio.peak.games.mov.model.generation.MOVExpression
import com.quamelio.peak.games.mov.model.generation.subtraction
import com.quamelio.peak.games.mov.model.correct
import com.quamelio.peak.games.mov.model.displaying
import com.quamelio.peak.games.mov.model.incomplete
import com.quamelio.peak.games.mov.model.incorrect
import com.quamelio.peak.games.mov.model.isEmpty
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** An equation with a gap is right only once the gap holds the tile that makes it true. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MOVRulesTest {

    @Test
    fun aFilledGapMakesTheEquationCorrectOrIncorrect() {
        // The equation is 6 × 7 = 42.
        val equation = MOVEquation(MOVEquation.Format.SIMPLE, MOVElement.Number(6), MOVElement.Operation(MOVOperator.MULTIPLY),
                MOVElement.Number(7), null, MOVElement.Number(42), null)
        // Only position 1, the operator, is flagged false, so the operator is the gap.
        val target = MOVEquationTarget(equation.format, MOVElementTargetArray(equation, listOf(true, false, true, true)), true)
        assertTrue(target.incomplete)
        // While the gap is empty, the equation is neither correct nor incorrect.
        assertFalse(target.correct || target.incorrect)

        assertTrue(target.displaying(MOVElement.Operation(MOVOperator.MULTIPLY), 1).correct)
        // 6 + 7 = 13, not 42.
        assertTrue(target.displaying(MOVElement.Operation(MOVOperator.ADD), 1).incorrect)
    }

    @Test
    fun aShippedLevelsEquationsComeOutRightWhenEveryGapGetsWhatItExpects() {
        // Level 0 at difficulty 9.
        val config = SHRGameConfigHelper(RuntimeEnvironment.getApplication(), "MOV", SHRGameConfigHelper.DEFAULT_DATABASE_VERSION, null)
                .getLevelByIdAndDifficulty(GameConfigTables.LEVELS, 0, 9)
        val problem = MOVProblem(config, SHRDefaultRandom())
        // Generation is random, so ten equations are tried.
        repeat(10) {
            val (target, _) = problem.generateEquation(emptyList())
            var filled = target
            // Each cell's empty slots are filled with their expected element, building up a new
            // target in filled.
            target.targets.forEachIndexed { cell, slots ->
                slots.filter { it.isEmpty() }.forEach { filled = filled.displaying(it.expected, cell) }
            }
            // The original target stays incomplete, so displaying returns a new target rather than
            // changing it.
            assertTrue(target.incomplete)
            assertTrue(filled.correct)
        }
    }

    @Test
    fun anAnswerAsWideAsTheRangeHasItsOneSubtraction() {
        // For an answer of 8 with operands in 2..10, only 10 − 2 fits; for example, 9 − 1 would
        // need 1, which is below the range.
        assertEquals(listOf(10 to 2), MOVExpression.subtraction(8, 2..10).map { it.numA to it.numB })
    }
}
