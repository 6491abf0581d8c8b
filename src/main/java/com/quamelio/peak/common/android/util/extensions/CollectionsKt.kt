package com.quamelio.peak.common.android.util.extensions

/**
 * Returns a list of all elements with the [old] element instance replaced by the [new] element instanced.
 *
 * ```
 * List<String> matching = listOf("first", "second", "third")
 * val replaced = matching.replace("Second String", "Last string")
 *
 * println(replaced)
 *
 * //Output:
 * [first, second, third]
 * ```
 *
 * In case the list contains no elements matching the condition, a list with the original elements is returned
 */
fun <E> Iterable<E>.replace(old: E, new: E): List<E> = map { if (it == old) new else it }

/**
 * Returns a set of all elements with the [old] element instance replaced by the [new] element instanced.
 *
 * ```
 * Set<String> matching = setOf("first", "second", "third")
 * val replaced = matching.replace("Second String", "Third string")
 *
 * println(replaced)
 *
 * //Output:
 * [first, second, third]
 * ```
 *
 * In case the set contains no elements matching the condition, the original set is returned
 */
fun <E> MutableSet<E>.replace(old: E, new: E): Set<E> = apply {
    // The mapping is taken before clear(), since map reads this set. Every element equal to old is
    // replaced. If new is already present, the set shrinks: {a, b}.replace(a, b) leaves {b}.
    val result = map { if (it == old) new else it }
    // This set itself is changed, and the returned Set is the same instance.
    clear()
    addAll(result)
}

/**
 * Returns a set of all elements with a new [newItem] replacing any item of the same type in the set.
 *
 * If no item of the same type in the set is found, [newItem] would be added to the set.
 */
inline fun <T, reified E : T> MutableSet<T>.addOrReplaceByType(newItem: E): Set<T> =
    find { it is E }?.let { replace(it, newItem) } ?: run { add(newItem); this }
