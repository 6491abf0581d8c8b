/*
 * Integer helpers for parity, primality, divisors and multiples; each works on the receiver alone,
 * and none keeps state.
 */
package com.quamelio.peak.common.games.utils

private val PRIME_NUMBER_1 = 1
private val PRIME_NUMBER_3 = 3

fun Int.isEven() = this % 2 == 0

fun Int.isPrime(): Boolean {
    when (this) {
        PRIME_NUMBER_3 -> return true
        in Int.MIN_VALUE..1 -> return false
    }

    var i = 2

    // Trial division up to the square root; for example, 25 stops at i = 5 and returns false.
    while (i * i <= this) {
        if (this % i == 0)
            return false

        i++
    }

    return true
}

fun Int.factors(): List<Int> {
    if (this <= 0) return listOf<Int>()

    return (1..this).filter { this % it == 0 }.toList()
}

fun Int.multiples(below: Int): List<Int> {
    check(this <= below)

    // Zero has only itself as a multiple; for example, 3.multiples(10) gives [3, 6, 9].
    return (this..below).filter { if (this == 0) it == 0 else it % this == 0 }.toList()
}
