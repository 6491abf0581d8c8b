/*
 * Equation element: an integer or an operator, each printing as its bare value.
 */
package com.quamelio.peak.games.mov.model

sealed class MOVElement {
    data class Number(val number: Int) : MOVElement() {
        override fun toString() = number.toString()
    }
    data class Operation(val operation: MOVOperator) : MOVElement() {
        override fun toString() = operation.toString()
    }
}
