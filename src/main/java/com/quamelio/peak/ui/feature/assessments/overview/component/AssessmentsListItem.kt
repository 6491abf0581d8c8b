/*
 * Renders one assessment entry as a row of icon, name, optional label and description. When the
 * entry is flagged coming soon, the text switches colour and a gradient overlay with a centred
 * badge is stacked over the row. The outer Box holds both the row and the overlay, so the overlay
 * can match the row's bounds. textColor derives the shared text colour from the flag, and the
 * click handler ignores taps while the flag is set.
 */
package com.quamelio.peak.ui.feature.assessments.overview.component

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.quamelio.peak.app.R
import com.quamelio.peak.ui.core.extension.clickableWithoutIndication
import com.quamelio.peak.ui.core.res.CategoryColor

@Composable
fun AssessmentsListItem(
    modifier: Modifier = Modifier,
    assessmentColor: CategoryColor,
    @DrawableRes iconRes: Int,
    name: String,
    label: String?,
    description: String,
    comingSoon: Boolean,
    onClick: () -> Unit = {},
) {
    // The 104dp minimum with IntrinsicSize.Max sizes this Box to its tallest child, so the
    // overlay's fillMaxSize matches the row height instead of stretching without bound; the
    // caller's modifier goes on the inner Row, not here.
    Box(
        modifier = Modifier
            .padding(12.dp)
            .heightIn(min = 104.dp)
            .height(IntrinsicSize.Max),
    ) {
        // Keyed on both comingSoon and onClick, so the lambda is rebuilt when either changes;
        // without the keys a stale flag or callback would stay captured.
        val onClickHandler: () -> Unit = remember(comingSoon, onClick) {
            {
                if (!comingSoon) {
                    onClick()
                }
            }
        }
        // The whole row, icon included, is the tap target.
        Row(
            modifier = modifier.clickableWithoutIndication(onClickHandler),
        ) {
            AssessmentsListIcon(
                assessmentColor = assessmentColor,
                iconRes = iconRes,
            )
            Column(
                modifier = Modifier
                    .padding(start = 12.dp),
            ) {
                Text(
                    text = name,
                    color = textColor(comingSoon),
                    style = MaterialTheme.typography.bodySmall,
                )
                // With a null label this line is skipped and the description follows the name
                // directly, still offset by its own 10dp top padding.
                label?.let {
                    Text(
                        text = label,
                        color = textColor(comingSoon),
                        style = MaterialTheme.typography.labelSmall,
                    )
                }
                // Long descriptions are cut with an ellipsis after ten lines.
                Text(
                    modifier = Modifier
                        .padding(top = 10.dp),
                    text = description,
                    color = textColor(comingSoon),
                    lineHeight = 16.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 10,
                    style = MaterialTheme.typography.labelSmall,
                )
            }
        }
        // Placed after the Row so it is drawn on top of it inside the same Box.
        if (comingSoon) ComingSoonOverlay()
    }
}

/**
 * Reads MaterialTheme, hence composable; coming-soon text uses onTertiary, the same colour as the
 * badge background.
 */
@Composable
private fun textColor(comingSoon: Boolean) =
    if (comingSoon) MaterialTheme.colorScheme.onTertiary else MaterialTheme.colorScheme.onPrimaryContainer

@Composable
private fun ComingSoonOverlay() {
    val context = LocalContext.current
    // The vertical gradient runs from transparent at the top to white at the bottom, fading the
    // lower part of the row.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                Brush.verticalGradient(listOf(Color.Transparent, Color.White)),
            ),
    ) {
        // The background and the clip use the same 24dp radius, giving a pill-shaped badge centred
        // in the overlay.
        Box(
            modifier = Modifier
                .background(
                    color = MaterialTheme.colorScheme.onTertiary,
                    shape = RoundedCornerShape(24.dp),
                )
                .clip(RoundedCornerShape(24.dp))
                .align(Alignment.Center),
        ) {
            // The label is looked up through the context captured above.
            Text(
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(
                        horizontal = 6.dp,
                        vertical = 4.dp,
                    ),
                text = context.getString(R.string.assessments_coming_soon),
                color = Color.White,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}
