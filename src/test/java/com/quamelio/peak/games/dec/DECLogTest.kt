package com.quamelio.peak.games.dec

import com.quamelio.peak.games.dec.log.DECLog
import com.quamelio.peak.games.dec.model.DECCode
import com.quamelio.peak.games.dec.model.DECCompleteCode
import com.quamelio.peak.games.dec.util.prefixNeededToMatch
import com.quamelio.peak.games.dec.util.suffixNeededToMatch
import org.junit.Assert.assertEquals
import org.junit.Test

/** A code counts as cracked when a touch follows its last digit within the allowed delay. */
class DECLogTest {

    @Test
    fun aTouchSoonAfterACodesLastDigitCompletesIt() {
        val code = DECCode(listOf(1, 2, 3))
        var log = DECLog(codes = listOf(code))
        for ((i, value) in listOf(5, 1, 2, 3, 4).withIndex()) log = log.logValueDisplayed(value, 1000L * (i + 1))
        assertEquals(listOf(code), log.allCodes())

        val late = log.logUserTouch(5900)
        assertEquals(emptyList<DECCompleteCode>(), late.completeCodes(800))

        val inTime = log.logUserTouch(4500)
        assertEquals(listOf(DECCompleteCode(code, 500)), inTime.completeCodes(800))
        assertEquals(1f, inTime.successRate(800))
    }

    /** The sequence generator needs the digit that completes a code, so spacers never make one. */
    @Test
    fun theDigitThatCompletesACodeIsNamed() {
        assertEquals(3, listOf(1, 2).suffixNeededToMatch(listOf(1, 2, 3)))
        assertEquals(1, listOf(2, 3).prefixNeededToMatch(listOf(1, 2, 3)))
        assertEquals(null, listOf(5, 2).suffixNeededToMatch(listOf(1, 2, 3)))
    }
}
