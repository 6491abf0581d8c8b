/*
 * A key with a mutable nullable value; nonNullable casts the value to T.
 */
package com.quamelio.peak.ui.components.viewcomponents.list

data class ReducedObject<T : Any>(val key: String, var value: T?) {
    fun nonNullable() = value as T
}
