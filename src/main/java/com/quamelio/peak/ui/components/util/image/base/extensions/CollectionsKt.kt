/*
 * Set helpers that swap one element for another by equality, or insert an item in place of
 * whichever element shares its reified type.
 */
package com.quamelio.peak.ui.components.util.image.base.extensions

fun <E> Iterable<E>.replace(old: E, o: E) = map { if (it == old) o else it }

fun <E> MutableSet<E>.replace(old: E, o: E): MutableSet<E> {
    // The cast selects the Iterable overload instead of recursing. The mapped list is built before
    // clear() empties the set it reads from.
    val replaced = (this as Iterable<E>).replace(old, o)
    clear()
    addAll(replaced)
    return this
}

@Suppress("USELESS_IS_CHECK")
inline fun <T, reified E : T> MutableSet<T>.addOrReplaceByType(newItem: E): MutableSet<T> {
    (firstOrNull { it is E })?.also { replace(it, newItem) } ?: add(newItem)
    return this
}
