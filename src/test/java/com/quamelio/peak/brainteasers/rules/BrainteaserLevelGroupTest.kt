/*
 * This test checks that a BrainteaserLevelGroup adapts its level to the answers. It starts at
 * MEDIUM, moves up to HARD after a correct answer and down to EASY after a wrong one, and returns
 * null after three questions.
 */
package com.quamelio.peak.brainteasers.rules

import com.quamelio.peak.brainteasers.model.Brainteaser
import com.quamelio.peak.brainteasers.model.Brainteaser.Level
import com.quamelio.peak.brainteasers.model.BrainteaserCategory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class BrainteaserLevelGroupTest {

    private fun teaser(level: Level) = Brainteaser(
        "q-$level", "c", listOf(Brainteaser.Answer("a", true)), BrainteaserCategory(listOf("x")), level
    )

    /**
     * One teaser for each of the first five levels, so the group can pick any of them; each id
     * carries its level.
     */
    private val all = Level.values().take(5).map(::teaser)

    @Test
    fun correctAnswersStepUpAndWrongOnesStepDownUntilTheRoundsAreUsed() {
        val group = BrainteaserLevelGroup("g", all, Level.MEDIUM)
        // A null previous teaser asks for the first question, which comes at the group's starting
        // level.
        val first = group.next(null, false)
        assertEquals(Level.MEDIUM, first!!.level)
        val second = group.next(first, true)
        assertEquals(Level.HARD, second!!.level)
        val third = group.next(second, false)
        assertEquals(Level.EASY, third!!.level)
        assertNull(group.next(third, true))
    }
}
