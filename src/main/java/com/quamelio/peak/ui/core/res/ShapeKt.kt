/*
 * Defines a Material 3 Shapes set whose corner radius grows step by step from 4.dp for extraSmall
 * to 24.dp for extraLarge.
 */
package com.quamelio.peak.ui.core.res

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Shapes
import androidx.compose.ui.unit.dp

public val Shapes: Shapes = Shapes(
    extraSmall = RoundedCornerShape(4.dp),
    small = RoundedCornerShape(8.dp),
    medium = RoundedCornerShape(12.dp),
    large = RoundedCornerShape(16.dp),
    extraLarge = RoundedCornerShape(24.dp)
)
