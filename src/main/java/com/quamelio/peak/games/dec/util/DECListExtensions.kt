/*
 * Extension helpers that find the one element a partial list lacks to become a pattern: an element
 * added at the end, one added at the front, or any single missing value. The AnyOf forms gather
 * those answers over many patterns into a set, and groupByIndex regroups lists by position.
 */
package com.quamelio.peak.games.dec.util

/**
 * For example [1,2] against pattern [1,2,3] gives 3, while pattern [1,3,4] gives null.
 */
fun <T> List<T>.suffixNeededToMatch(pattern: List<T>): T? = when {
    pattern.dropLast(1) == this -> pattern.lastOrNull()
    else -> null
}

fun <T> List<T>.suffixesNeededToMatchAnyOf(patterns: List<List<T>>): Set<T> =
    patterns.mapNotNull { suffixNeededToMatch(it) }.toSet()

fun <T> List<T>.prefixNeededToMatch(pattern: List<T>): T? = when {
    pattern.drop(1) == this -> pattern.firstOrNull()
    else -> null
}

fun <T> List<T>.prefixesNeededToMatchAnyOf(patterns: List<List<T>>): Set<T> =
    patterns.mapNotNull { prefixNeededToMatch(it) }.toSet()

/**
 * Order and repeats are ignored, and the result is kept only when exactly one value is missing:
 * [2,1] against [1,2,3] gives 3, but against [3,4,5] gives null.
 */
fun <T> List<T>.valueMissingToGet(pattern: List<T>): T? = (pattern.toSet() - this).let { missingFromPattern -> when (missingFromPattern.size) {
    !in 1..1 -> null
    else -> missingFromPattern.firstOrNull()
}}

fun <T> List<T>.valuesMissingToGetAnyOf(patterns: List<List<T>>): Set<T> =
    patterns.mapNotNull { valueMissingToGet(it) }.toSet()

/**
 * Ragged lists are allowed: [[1,2],[3]] becomes [[1,3],[2]].
 */
fun <T> List<List<T>>.groupByIndex(): List<List<T>> = (0 until (maxByOrNull { it.size }?.size ?: 0)).map { index -> mapNotNull { it.getOrNull(index) } }
