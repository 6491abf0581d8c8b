/*
 * Draws a pill-shaped Material 3 button with a text label that tells a tap apart from a held
 * press. A pointerInput handler on the Initial pass times each press against the system long-press
 * timeout. When that runs out, the handler fires onLongClick and then eats the release, while
 * onClick goes to both combinedClickable and the Button itself. The handler restarts whenever the
 * onLongClick lambda changes.
 */
package com.quamelio.peak.ui.core.component

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonElevation
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.quamelio.peak.ui.core.res.PeakTheme

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun PeakButton(
    modifier: Modifier = Modifier,
    text: String,
    style: TextStyle = MaterialTheme.typography.labelSmall,
    contentColor: Color = MaterialTheme.colorScheme.onPrimary,
    containerColor: Color = MaterialTheme.colorScheme.primary,
    elevation: ButtonElevation = ButtonDefaults.buttonElevation(
        defaultElevation = 4.dp,
        pressedElevation = 8.dp
    ),
    contentPadding: PaddingValues = PaddingValues(horizontal = 16.dp, vertical = 6.dp),
    onClick: () -> Unit = {},
    onLongClick: () -> Unit = {}
) {
    Button(
        onClick = onClick,
        shape = CircleShape,
        modifier = modifier
            .heightIn(min = 1.dp)
            // The button's own click surface sits inside this modifier and takes the touch first,
            // so a held finger is timed here, ahead of it, and the release after a long click is
            // consumed so that no click follows. combinedClickable hands the click and the long
            // click to accessibility services.
            .pointerInput(onLongClick) {
                awaitEachGesture {
                    // Because requireUnconsumed is false, a press still starts the timing even if
                    // it arrives already consumed.
                    awaitFirstDown(requireUnconsumed = false, pass = PointerEventPass.Initial)
                    // ended is null only when the timeout passes with the pointer still down,
                    // since the block returns true whether waitForUpOrCancellation saw a lift or a
                    // cancellation. If the timeout were 500 ms, a 300 ms tap would leave ended
                    // true and do nothing here, while an 800 ms hold would fire onLongClick at 500
                    // ms.
                    val ended = withTimeoutOrNull(viewConfiguration.longPressTimeoutMillis) {
                        waitForUpOrCancellation(PointerEventPass.Initial)
                        true
                    }
                    if (ended == null) {
                        onLongClick()
                        // On a cancelled gesture waitForUpOrCancellation returns null, and nothing
                        // is consumed.
                        waitForUpOrCancellation(PointerEventPass.Initial)?.consume()
                    }
                }
            }
            .combinedClickable(
                onClick = onClick,
                onLongClick = onLongClick
            ),
        colors = ButtonDefaults.buttonColors(
            containerColor = containerColor,
            contentColor = contentColor,
        ),
        elevation = elevation,
        contentPadding = contentPadding
    ) {
        Text(text = text, style = style)
    }
}

@Preview
@Composable
fun PeakButtonPreview() {
    PeakTheme {
        // Only a label is given, so both handlers are the empty defaults.
        PeakButton(
            text = "Button"
        )
    }
}
