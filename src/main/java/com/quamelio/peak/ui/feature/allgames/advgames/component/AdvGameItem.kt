/*
 * Renders one advanced-training game as a row: on the left, a game icon with an uppercase label
 * pinned over its bottom edge; on the right, a text column with the name, a partner heading, the
 * partner name, a description and, when locked, an unlock button. One CategoryColor's default
 * shade tints both the icon label and the partner name. Tapping anywhere on the row and tapping
 * the unlock button both call the same onClick, so the caller cannot tell which was hit. The
 * icon's badge and the button come from separate parameters, gamePlayStatusIcon and isLocked, so
 * callers must keep the two consistent.
 */
package com.quamelio.peak.ui.feature.allgames.advgames.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.quamelio.peak.app.R
import com.quamelio.peak.ui.core.component.PeakButton
import com.quamelio.peak.ui.core.extension.clickableWithoutIndication
import com.quamelio.peak.ui.core.res.CategoryColor
import com.quamelio.peak.ui.feature.allgames.component.AllGamesIcon
import com.quamelio.peak.ui.feature.allgames.component.AllGamesIconLabel

@Composable
fun AdvGameItem(
    modifier: Modifier = Modifier,
    gameColor: CategoryColor,
    gameIcon: Int,
    gameName: String,
    description: String,
    partner: String,
    gamePlayStatusIcon: Int,
    isLocked: Boolean,
    onClick: () -> Unit = {}
) {
    val context = LocalContext.current
    // The whole row is clickable with no ripple, and the default onClick is a no-op, so taps do
    // nothing unless a callback is passed.
    Row(
        modifier = modifier.clickableWithoutIndication { onClick() },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        ConstraintLayout {
            // Two references are needed because the label is placed relative to the icon, not to
            // the parent.
            val (gameIconRef, iconLabelRef) = createRefs()
            AllGamesIcon(
                modifier = Modifier.constrainAs(gameIconRef) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                },
                gameColor = gameColor,
                iconRes = gameIcon,
                lockIconRes = gamePlayStatusIcon
            )
            // Kotlin's uppercase() is locale-invariant, so the label's casing does not depend on
            // the device language.
            val iconText = context.getString(R.string.advanced_training_icon_text).uppercase()
            // The label sits over the bottom of the game icon
            AllGamesIconLabel(
                modifier = Modifier.constrainAs(iconLabelRef) {
                    bottom.linkTo(gameIconRef.bottom)
                    centerHorizontallyTo(gameIconRef)
                },
                text = iconText,
                color = gameColor.default,
            )
        }
        Column(
            modifier = Modifier
                .padding(start = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = gameName,
                color = MaterialTheme.colorScheme.onPrimaryContainer,
                style = MaterialTheme.typography.bodySmall
            )
            // This heading is a fixed resource string, and only the partner line below it changes
            // per game.
            Text(
                text = context.getString(R.string.advanced_training_upsell_partner),
                modifier = Modifier
                    .padding(top = 6.dp),
                color = MaterialTheme.colorScheme.onTertiary,
                style = MaterialTheme.typography.bodySmall
            )
            Text(
                text = partner,
                color = gameColor.default,
                style = MaterialTheme.typography.headlineSmall
            )
            // The description is capped at seven lines with an ellipsis, so a long text cannot
            // stretch the row without limit.
            Text(
                text = description,
                modifier = Modifier
                    .padding(top = 10.dp),
                color = MaterialTheme.colorScheme.onTertiary,
                lineHeight = 16.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 7,
                style = MaterialTheme.typography.labelSmall
            )
            if (isLocked) {
                PeakButton(
                    modifier = Modifier
                        .padding(vertical = 6.dp),
                    text = context.getString(R.string.unlock_button),
                    onClick = { onClick() },
                )
            } else {
                // This keeps some space at the bottom of unlocked items, where the unlock button
                // is absent.
                Spacer(modifier = Modifier.height(24.dp))
            }
        }
    }
}
