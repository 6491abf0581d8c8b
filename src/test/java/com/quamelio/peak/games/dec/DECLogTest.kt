package com.quamelio.peak.games.dec

import com.quamelio.peak.games.dec.log.DECLog
import com.quamelio.peak.games.dec.model.DECCode
import com.quamelio.peak.games.dec.model.DECCompleteCode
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
}
