/*
 * Reusable composable lambdas for the assessment test screen: an empty slot and a close-icon
 * image.
 */
package com.quamelio.peak.ui.feature.assessments.test.screen

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

internal val lambda1: @Composable () -> Unit = {}

/**
 * The contentDescription gives accessibility services a text label for the icon.
 */
internal val lambda2: @Composable () -> Unit = {
    Image(
        painter = painterResource(
            id = com.quamelio.peak.app.R.drawable
                .game_icon_close,
        ),
        contentDescription = "Close icon",
    )
}
