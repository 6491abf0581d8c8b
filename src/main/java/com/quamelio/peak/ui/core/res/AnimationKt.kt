/*
 * Produces a Dp value that an infinite transition keeps moving between two bounds, so a composable
 * that reads it gets a new value on every frame.
 */
package com.quamelio.peak.ui.core.res

import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.animateValue
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * With the default Reverse mode, from 0.dp to 8.dp over 600 ms reaches 8.dp at 600 ms and is back
 * at 0.dp at 1200 ms; Restart jumps back to from after each run.
 */
@Composable
internal fun translateInfiniteAnimation(
    from: Dp = 0.dp,
    to: Dp,
    durationMillis: Int,
    repeatMode: RepeatMode = RepeatMode.Reverse,
    easing: Easing = LinearEasing
): Dp {
    // Remembered, so the transition survives recomposition, and each call site keeps its own.
    val infiniteTransition = rememberInfiniteTransition()
    val translate by infiniteTransition.animateValue(
        initialValue = from,
        targetValue = to,
        Dp.VectorConverter,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = durationMillis,
                easing = easing
            ),
            repeatMode = repeatMode
        )
    )

    return translate
}
