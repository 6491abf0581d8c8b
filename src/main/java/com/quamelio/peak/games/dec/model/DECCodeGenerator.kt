package com.quamelio.peak.games.dec.model

import com.quamelio.peak.games.dec.util.groupByIndex

object DECCodeGenerator {
    const val minimumIndexesWithUniqueDigits: Int = 2

    fun generateCodes(problem: DECProblem): List<DECCode> =
        generateCodes(problem.nbOfCodes, problem.ascendingCodeDigits)

    fun generateCodes(count: Int, ascendingCodeDigits: Boolean): List<DECCode> {
        val generatedCodes = LinkedHashSet<DECCode>()

        for (i in 0 until count) {
            // Draws again until a code passes both checks and is not already in the set.
            while (true) {
                val code = generateCode(DEC_CODE_LENGTH, ascendingCodeDigits)

                if (firstDigitEqualsPreviousDigit(code, generatedCodes)
                    || !hasEnoughIndexesWithUniqueDigits(
                        code, generatedCodes
                    )
                ) {
                    continue
                }

                // add returns false for a duplicate, so the loop keeps drawing.
                if (generatedCodes.add(code)) break
            }
        }

        return generatedCodes.toList()
    }

    fun generateCode(length: Int, ascendingCodeDigits: Boolean): DECCode {
        val availableDigits = mutableSetOf<Int>()
        val allDigits: Set<Int> = (0..9).toSet()
        val digitList = (0 until length).map {
            // Draws only from unused digits, so digits within a code are distinct; length must not
            // exceed 10, or random() gets an empty set.
            val newValidDigit = (allDigits - availableDigits).random()
            availableDigits.add(newValidDigit)
            newValidDigit
        }
        // Sorting happens after drawing, so digits stay distinct, e.g. [7, 1, 4] becomes [1, 4,
        // 7].
        val finalCodeDigits = if (ascendingCodeDigits) digitList.sorted() else digitList
        return DECCode(finalCodeDigits)
    }

    // This function validates that the new value doesn't end up with a sequence where two codes follow each other and their first value is the same as the last value of the previous code.
    private fun firstDigitEqualsPreviousDigit(
        newCode: DECCode,
        generatedCodes: LinkedHashSet<DECCode>
    ): Boolean {
        // LinkedHashSet keeps insertion order, so this is the most recently added code; the first
        // code has none.
        val previousCode = generatedCodes.lastOrNull()
        return previousCode != null && newCode.value.first() == previousCode.value.last()
    }

    // This function verifies that when all the generated codes are aligned on top of each other more than the minimum number of indexes have unique digits across all codes
    private fun hasEnoughIndexesWithUniqueDigits(
        newCode: DECCode,
        generatedCodes: LinkedHashSet<DECCode>
    ): Boolean {
        val codes = generatedCodes.toMutableList().also { it.add(newCode) }
        val codesValues = codes.map { it.value }
        val digitsGroupedByIndex = codesValues.groupByIndex()

        // With DEC_CODE_LENGTH 3 and a minimum of 2, every position must differ across all codes:
        // 147 and 258 pass, but 147 and 158 fail.
        return digitsGroupedByIndex
            .filter { it.toSet().size == it.size }
            .size > minimumIndexesWithUniqueDigits
    }
}
