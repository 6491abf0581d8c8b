package com.quamelio.peak.games.dec.model

import com.quamelio.peak.games.dec.util.prefixesNeededToMatchAnyOf
import com.quamelio.peak.games.dec.util.suffixesNeededToMatchAnyOf
import com.quamelio.peak.games.dec.util.valuesMissingToGetAnyOf

internal object DECSequenceGenerator {

    /**
    Generate a sequence of integers.
     - The sequence will have a combination of a few elements from the input
    *codes*, separated by blocks of non-code "spacer" digits. The sequence
    always starts with a spacer block.
     - The size of each spacer block is picked from the input *spacing*.
    For instance: spacing=2...5 will generate blocks of at least 2 and at most 5
    spacer digits, except when less space is left at the end of the sequence.

    The codes and spacer blocks are laid out first as a blueprint, and the
    spacer digits are then filled in with random values around the codes.

    @param codes input list for the possible inputs in the sequence,
    e.g.: [[0,1,2], [6,7,8]]
    @param spacing range for possible number of spacer digits (min...max).
    @param numberOfValues length of the generated sequence.
    @return sequence of integers to be flashed, with a random arrangement of codes.
     */
    fun generateSequence(codes: List<DECCode>, spacing: IntRange, numberOfValues: Int): DECSequence {
        // ---- PRECONDITION CHECKS:
        if (codes.isEmpty()) {
            throw IllegalStateException("List of DECCode passed to generateSequence() was empty.")
        }
        if (spacing.isEmpty()) {
            throw IllegalStateException("spacing range passed to generateSequence() was empty.")
        }
        if (spacing.first == 0) {
            throw IllegalStateException("spacing range passed to generateSequence() started at 0. The lowest possible spacing between codes should be 1.")
        }

        // Check that the final length is enough to fit 2 "cleansers" plus *at least* one key:
        val maxLength = codes.minByOrNull { it.size() }!!.size()
        // Needs room for a minimum spacer on each side of the shortest code. For example, spacing
        // 2..5 with a 3-digit code needs at least 7 values.
        if (spacing.first * 2 + maxLength > numberOfValues) {
            throw IllegalStateException("Expected sequence length ($numberOfValues) is too small to contain 2 spacings ($spacing) and at least one code (min: $maxLength).")
        }

        // ---- END OF PRECONDITION CHECKS

        // ---- FIRST STEP: Decide what codes we are going to use
        // --- Variables initialisation ---
        val spacingBlocks = mutableListOf<Int>()    // size of each of the spacing blocks
        val selectedCodes = mutableListOf<DECCode>()     // codes we are going to use in the generated sequence

        // create 2 helper functions to be used downstream:
        fun usedSpace() = spacingBlocks.reduce { a, b -> a + b } + selectedCodes.sumOf { it.size() } // sum of all block sizes.
        fun remaining() = numberOfValues.minus(usedSpace())

        // --- Sequence generation ---
        val randomSpacerSize = spacing.random()  // spacing is a IntRange.

        spacingBlocks.add(randomSpacerSize) // add the initial block (some blank space).

        while (usedSpace() < numberOfValues) {
            // Decide which code will be included:
            val newCode = codes.random()
            // A code is kept only if more than a minimum spacer still fits after it. Otherwise
            // this pass adds only spacing.
            if (newCode.size() + spacing.first < remaining()) {
                selectedCodes.add(newCode)
            }

            // Assign random space to following block:
            val randomSpace = minOf(spacing.random(), remaining())
            if (randomSpace > 0) {
                spacingBlocks.add(randomSpace)
            }
        }

        // ---- SECOND STEP: Generate the blueprint of the sequence value
        // The blueprint will define where the codes and the spaces will go:
        val codeValues = selectedCodes.map { it.value }
        // Blocks and codes are paired in order, so every selected code follows a spacer block and
        // extra blocks form the tail.
        val sequenceValueBlueprint = buildSequenceBlueprint(codeValues, spacingBlocks)

        // ---- THIRD STEP: Generate the values around the codes.
        val generatedSequenceValue = generateSequenceValue(listOf(), sequenceValueBlueprint, codeValues)
        return DECSequence(generatedSequenceValue)
    }

    /**
     * Creates a blueprint for a sequence: each spacing block becomes that many nulls (positions
     * to be randomly generated) and is followed by the digits of the matching code.
     * Spacing blocks left over after the last code are appended as nulls at the end.
     * For instance, codeValues = [[1,2]] and spacingBlocks = [3, 2] would result in the blueprint
     * [null, null, null, 1, 2, null, null].
     */
    fun buildSequenceBlueprint(
        codeValues: List<List<Int>>,
        spacingBlocks: List<Int>
    ): List<Int?> {
        // Add spacing between elements.
        val between = spacingBlocks.zip(codeValues)
            .map { (spaceCount, code) -> List<Int?>(spaceCount) { null } + code }
            .flatten()

        // And the excess amount at the end:
        val end = spacingBlocks.takeLast(spacingBlocks.size - codeValues.size).map { List<Int?>(it) { null } }.flatten()

        return between + end
    }

    /**
     * Iterate through the tail (the blueprint still to process), moving its values to the head
     * (the list we are trying to build), until we get to a null.
     * Then, determine which digits we can use for that position in the list, append one of them
     * to the head, then call the function recursively.
     */
    fun generateSequenceValue(head: List<Int>, tail: List<Int?>, codes: List<List<Int>>): List<Int> {
        if (tail.isEmpty()) {
            return head
        }
        val first = tail.firstOrNull()
        // Non-null blueprint positions are code digits and are copied unchanged.
        if (first != null) {
            return generateSequenceValue(head + first, tail.drop(1), codes)
        }

        // Looks back at most two generated digits and ahead at most three blueprint positions,
        // which may still be null.
        val prevIntersection = head.takeLast(2).suffixesNeededToMatchAnyOf(codes)
        val nextIntersection = tail.take(3).prefixesNeededToMatchAnyOf(codes)
        // Only the immediate neighbours: the last generated digit and the next blueprint position,
        // which may be null.
        val inBetweenIntersection = listOf(head.lastOrNull(), tail.drop(1).firstOrNull()).valuesMissingToGetAnyOf(codes)
        // Avoid repeating the neighbouring values.
        val noDupsIntersection = listOfNotNull(head.lastOrNull(), tail.drop(1).firstOrNull()).toSet()

        // Digits that don't complete or repeat anything around this position.
        val elementToChooseFrom = (0..9).toSet() subtract prevIntersection subtract nextIntersection subtract inBetweenIntersection subtract noDupsIntersection
        // random() throws NoSuchElementException if every digit from 0 to 9 has been excluded.
        val randomValueAtHead: Int = elementToChooseFrom.random()!!

        // Update the sequence and continue to the next element in the sequence to construct.
        return generateSequenceValue(head + randomValueAtHead, tail.drop(1), codes)
    }
}
