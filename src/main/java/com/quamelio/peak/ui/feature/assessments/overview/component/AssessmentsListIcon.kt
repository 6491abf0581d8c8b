/*
 * Shows an assessment's drawable as an 80 dp circular badge, shifted 12 dp down, with a soft
 * shadow and a gradient built from its category's light, default and dark colours behind the
 * picture.
 */
package com.quamelio.peak.ui.feature.assessments.overview.component

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.quamelio.peak.ui.core.res.CategoryColor

const val ICON_SIZE = 80
/**
 * Offset moves only the drawing, not the layout, so the Box stays 80 dp tall and the image spills
 * 12 dp below it.
 */
const val ICON_OFFSET = 12

@Composable
fun AssessmentsListIcon(
    modifier: Modifier = Modifier,
    assessmentColor: CategoryColor,
    @DrawableRes iconRes: Int,
) {
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // Shadow comes after offset so it moves with the image, and its clip trims the later
        // gradient background to the circle.
        Image(
            painter = painterResource(id = iconRes),
            contentDescription = "Assessment icon",
            modifier = Modifier
                .width(ICON_SIZE.dp)
                .height(ICON_SIZE.dp)
                .offset(y = ICON_OFFSET.dp)
                .shadow(4.dp, shape = CircleShape, clip = true)
                .background(
                    Brush.linearGradient(
                        listOf(
                            assessmentColor.light,
                            assessmentColor.default,
                            assessmentColor.dark
                        )
                    )
                )
        )
    }
}
