/*
 * Holds the answer grid for an equation: one row per equation element, each row a list of slots
 * pairing the expected element with whatever is currently displayed. The masked constructor builds
 * the rows, and the internal constructor wraps an existing list so that extension functions can
 * return updated copies. Every List read passes straight through to the wrapped rows.
 */
package com.quamelio.peak.games.mov.model

class MOVElementTargetArray : List<List<MOVElementTarget>> {

    internal val array: List<List<MOVElementTarget>>

    /**
     * The mask needs one flag per equation element, or require throws. A true flag gives a
     * one-slot row that already shows its element. A false flag gives one slot per piece returned
     * by decompose(), each with only its expected value set. The constructor first delegates with
     * an empty mutable list, and the rows are appended after the mask check.
     */
    constructor(equation: MOVEquation, mask: List<Boolean>) : this(mutableListOf()) {
        require(mask.size == equation.elements.size)
        (array as MutableList<List<MOVElementTarget>>).addAll(equation.elements.mapIndexed { index, element ->
            if (mask[index]) {
                listOf(MOVElementTarget(expected = element, displayed = element))
            } else {
                element.decompose().map {
                    MOVElementTarget(expected = it)
                }
            }
        })
    }

    internal constructor(array: List<List<MOVElementTarget>>){
        this.array = array
    }

    /**
     * Two grids are equal when their row lengths match and their slots match in order; checking
     * the lengths keeps [[a],[b]] distinct from [[a,b]].
     */
    override fun equals(other: Any?) = other is MOVElementTargetArray
            && map { it.size } == other.map { it.size }
            && flatten() == other.flatten()

    override fun toString() = array.toString()

    override fun hashCode() = array.hashCode()
    override val size: Int get() = array.size

    override fun contains(element: List<MOVElementTarget>) = array.contains(element)

    override fun containsAll(elements: Collection<List<MOVElementTarget>>) = array.containsAll(elements)

    override fun get(index: Int): List<MOVElementTarget> = array[index]

    override fun indexOf(element: List<MOVElementTarget>): Int = array.indexOf(element)

    override fun isEmpty(): Boolean = array.isEmpty()

    override fun iterator(): Iterator<List<MOVElementTarget>> = array.iterator()

    override fun lastIndexOf(element: List<MOVElementTarget>): Int = array.lastIndexOf(element)

    override fun listIterator(): ListIterator<List<MOVElementTarget>> = array.listIterator()

    override fun listIterator(index: Int): ListIterator<List<MOVElementTarget>> = array.listIterator(index)

    override fun subList(fromIndex: Int, toIndex: Int): List<List<MOVElementTarget>> = array.subList(fromIndex, toIndex)

}
