/*
 * Picks a uniformly distributed Float within the range by scaling Random.nextFloat() to the
 * range's span.
 */
package com.quamelio.peak.games.dec.util

import kotlin.random.Random
import kotlin.ranges.ClosedFloatingPointRange

fun ClosedFloatingPointRange<Float>.random() = start + Random.nextFloat() * (endInclusive - start)
