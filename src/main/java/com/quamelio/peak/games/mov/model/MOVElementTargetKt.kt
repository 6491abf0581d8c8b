/*
 * Rules for filling and clearing a row of slots, where a slot counts as empty when nothing is
 * displayed. To place an element, the code asks emptySlotIndexFor for a position and then rebuilds
 * the row with only that slot filled. To clear, it rebuilds the row with one slot's display
 * hidden. These functions return either a new list or the receiver and never modify it.
 */
package com.quamelio.peak.games.mov.model

fun MOVElementTarget.isEmpty(): Boolean {
    return displayed == null
}

fun MOVElementTarget.displaying(element: MOVElement): MOVElementTarget {
    return if (displayed == null) {
        MOVElementTarget(expected, element)
    } else {
        // If the displayed element is not null, the element shouldn't be replaced
        this
    }
}

fun MOVElementTarget.hidingDisplayedElement() = MOVElementTarget(expected, null)

/**
 * Prefers the first empty slot whose expected value is this element, and otherwise falls back to
 * the first empty slot of any kind. It returns null only when no slot is empty. Example: for slots
 * [A shown, B empty, A empty], it gives 2 for A and 1 for C.
 */
fun List<MOVElementTarget>.emptySlotIndexFor(element: MOVElement): Int? {
    if (any { it.isEmpty() }) {
        val deviceIndex = this
                .withIndex()
                .filter { (_, cell) -> cell.isEmpty() && cell.expected == element }
                .map { (index) -> index }
        return if (deviceIndex.isNotEmpty()) {
            deviceIndex.first()
        } else {
            this.withIndex()
                    .filter { (_, cell) -> cell.isEmpty() }
                    .map { (index) -> index }
                    .firstOrNull()
        }
    } else {
        return null
    }
}

fun List<MOVElementTarget>.displaying(element: MOVElement): List<MOVElementTarget> {
    val index = emptySlotIndexFor(element)
    return if (index != null) {
        this.displaying(element, index)
    } else {
        this
    }
}

/**
 * An out-of-range index returns the receiver itself, and an index whose slot is already filled
 * gives a copy with the same contents.
 */
fun List<MOVElementTarget>.displaying(element: MOVElement, index: Int): List<MOVElementTarget> {
    return if (index >= 0 && index < size) {
        this.mapIndexed { currentIndex, target ->
            if (currentIndex == index) {
                target.displaying(element)
            } else {
                target
            }
        }
    } else {
        this
    }

}

/**
 * An index outside the row matches nothing, so the copy equals the original.
 */
fun List<MOVElementTarget>.removingDisplayedElement(index: Int): List<MOVElementTarget> {
    return this.mapIndexed { idx, target ->
        if (idx == index) {
            target.hidingDisplayedElement()
        } else {
            target
        }
    }
}
