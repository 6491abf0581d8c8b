/*
 * Keeps, in their original order, the elements that isPrime rejects.
 */
package com.quamelio.peak.common.games.utils

fun List<Int>.withoutPrimeNumbers() = filterNot { it.isPrime() }
