/*
 * Splits an Int's decimal text into a list of its single digits.
 */
package com.quamelio.peak.games.mov.model

val Int.digits
    get() = mutableListOf<Int>().apply {
        this@digits.toString().forEach {
            add(it.toString().toInt())
        }
    }
