/*
 * Shows an assessment page in a full-screen web view, with a transparent top bar and a white
 * circular loading overlay drawn over it. AssessmentTestScreen holds the isLoadComplete flag.
 * Either the web view's onLoaded callback or a five-second timeout sets it to true. The flag
 * decides when the close button appears and drives LoadingOverlay. The overlay grows a circle
 * while loading, then plays a sound and shrinks it away once loading is complete.
 */
package com.quamelio.peak.ui.feature.assessments.test.screen

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.quamelio.peak.app.R
import com.quamelio.peak.common.games.utils.sound.SHRSoundManager
import com.quamelio.peak.domain.assessments.model.AssessmentItem
import com.quamelio.peak.domain.assessments.model.AssessmentReportItem
import com.quamelio.peak.domain.assessments.model.AssessmentType
import com.quamelio.peak.ui.core.res.PeakTheme
import com.quamelio.peak.ui.feature.assessments.getDefaultColor
import com.quamelio.peak.ui.feature.assessments.component.AssessmentWebView
import java.util.Date
import java.util.Random
import kotlin.math.max
import kotlinx.coroutines.delay

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AssessmentTestScreen(
    item: AssessmentItem?,
    soundManager: SHRSoundManager?,
    onBackPressed: () -> Unit,
    onOpenReport: (String) -> Unit
) {

    // This flag is the only state the screen shares with its children; it starts false, and
    // nothing here sets it back to false once it is true.
    var isLoadComplete by remember { mutableStateOf(false) }

    // Fall back to the loaded state if the page has not reported completion after 5 seconds
    LaunchedEffect(isLoadComplete) {
        // The effect is keyed on the flag, so an early onLoaded cancels the pending delay, and the
        // relaunch with true does nothing.
        if (!isLoadComplete) {
            delay(5000)
            isLoadComplete = true
        }
    }

    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {

        // With a null item or url there is no web view, but the overlay still shows and the close
        // button waits for the five-second fallback.
        if (item?.url != null) {
            AssessmentWebView(
                modifier = Modifier.fillMaxSize(),
                url = item.url,
                onCancelled = onBackPressed,
                onLoaded = { isLoadComplete = true },
                onAssessment2 = onOpenReport
            )
        }
        // Placed after the web view so the Box draws it on top; transparent colors keep the page
        // visible behind it.
        TopAppBar(
            title = {},
            actions = {
                if (isLoadComplete) {
                    IconButton(
                        onClick = onBackPressed,
                        modifier = Modifier
                            .padding(12.dp)
                            .background(color = MaterialTheme.colorScheme.secondary, CircleShape)
                            .size(32.dp),
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.close),
                            tint = MaterialTheme.colorScheme.background,
                            contentDescription = "Arrow Back"
                        )
                    }
                }
            },
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = Color.Transparent,
                scrolledContainerColor = Color.Transparent
            )
        )
        // Drawn last, so while the circle is visible it covers both the web view and the top bar.
        LoadingOverlay(
            item = item,
            isLoadComplete = isLoadComplete,
            modifier = Modifier.align(Alignment.Center),
            soundManager = soundManager
        )
    }
}

@Composable
private fun LoadingOverlay(
    item: AssessmentItem?,
    isLoadComplete: Boolean,
    modifier: Modifier = Modifier,
    soundManager: SHRSoundManager?,
) {
    val config = LocalConfiguration.current
    // Converts the screen size from dp to pixels so it can be compared with the animated pixel
    // diameter.
    val screenHeightPx = with(LocalDensity.current) { config.screenHeightDp.dp.toPx() }
    val screenWidthPx = with(LocalDensity.current) { config.screenWidthDp.dp.toPx() }

    // For a 1080 by 2340 px screen, the circle grows to a diameter of 2340 px.
    val maxDiameter = max(screenWidthPx, screenHeightPx)
    // Mirrors the Animatable value on each frame through the animation block, so the Box below
    // recomposes as the size changes.
    val loaderDiameter = remember { mutableFloatStateOf(0f) }
    val currentSize = remember { Animatable(0f) }
    val context = LocalContext.current

    // With false, the circle grows from its current size to maxDiameter in 400 ms. With true, the
    // sound plays, then the circle shrinks to 0. A change in the middle restarts the animation
    // from the current size.
    LaunchedEffect(isLoadComplete) {
        if (isLoadComplete) {
            soundManager?.playAppSound(context, R.raw.ui_transitions_circle_closing)
        }

        currentSize.animateTo(
            targetValue = if (isLoadComplete) 0f else maxDiameter,
            animationSpec = tween(400),
            block = {
                loaderDiameter.floatValue = value
            }
        )
    }
    // The circle is absent at exactly zero, which is both before the first frame and after the
    // shrink ends.
    if (loaderDiameter.floatValue > 0f) {
        Box(
            modifier = modifier
                .wrapContentSize(unbounded = true)
                .size(with(LocalDensity.current) { loaderDiameter.floatValue.toDp() })
                .background(color = Color.White, shape = CircleShape)
        ) {
            // The 64 dp spinner stays centered in the circle, with its color taken from the item's
            // getDefaultColor.
            CircularProgressIndicator(
                modifier = Modifier
                    .width(64.dp)
                    .align(Alignment.Center),
                color = item.getDefaultColor()

            )
        }
    }
}

@Composable
private fun PreAssessmentTestScreenPreview() {
    // Kept in remembered state so that recomposition does not create a new generator.
    var rand by remember {
        mutableStateOf(Random())
    }
    val item = AssessmentItem(
        type = AssessmentType.IQTEST,
        url = "https://qa-assessments.example/",
        reports = List(3) { position ->
            AssessmentReportItem(
                type = AssessmentType.IQTEST,
                id = "$position",
                url = "https://qa-assessments.example/",
                status = "ENDED",
                value = 1000 * rand.nextDouble(),
                source = AssessmentReportItem.Source.APP,
                updatedAt = Date(Date().time - (60 * 60 * 24 * rand.nextDouble()).toLong())
            )
        },
    )
    PeakTheme {
        // A null soundManager skips the closing sound through the safe call in LoadingOverlay.
        AssessmentTestScreen(item, onBackPressed = {}, onOpenReport = {}, soundManager = null)
    }
}
