/*
 * Converts between multi-digit numbers and single-digit elements, and reads an element's kind.
 * merged reverses decompose.
 */
@file:JvmName("MOVElementKt")

package com.quamelio.peak.games.mov.model

fun MOVElement.decompose(): List<MOVElement> = when (this) {
    is MOVElement.Number -> number.digits.map(MOVElement::Number)
    is MOVElement.Operation -> listOf(this)
}

fun MOVElement.intValue() = when (this) {
    is MOVElement.Number -> number
    is MOVElement.Operation -> null
}

fun MOVElement.operation() = when (this) {
    is MOVElement.Number -> null
    is MOVElement.Operation -> operation
}

/**
 * True when both elements are operators or both are numbers.
 */
fun MOVElement.sameValueType(other: MOVElement): Boolean = when {
    this.operation() != null && other.operation() != null -> true
    this.intValue() != null && other.intValue() != null -> true
    else -> false
}

/**
 * Folds in base 10, so [1, 2, 3] becomes 1, then 12, then 123. A single element, even an operator,
 * is returned unchanged.
 */
fun List<MOVElement>.merged(): MOVElement = when {
    this.isEmpty() -> throw IllegalStateException("Check failed.")
    this.size == 1 -> this[0]
    else -> MOVElement.Number(this.fold(0) { acc, element -> acc * 10 + requireNotNull(element.intValue()) })
}
