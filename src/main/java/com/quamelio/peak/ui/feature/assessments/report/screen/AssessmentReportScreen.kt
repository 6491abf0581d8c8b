/*
 * Shows an assessment report as a web page inside a box that stacks, in draw order, the web view,
 * a loading spinner, a touch-blocking overlay for non-pro users and a transparent top bar. The
 * spinner stays up until the web view reports that it has loaded, which it does through local
 * state. Pro status decides both whether the page is blurred and whether a close button appears.
 * The web view's cancel, workout and assessment callbacks go straight to the caller's lambdas, and
 * a preview builds a sample report with random values.
 */
package com.quamelio.peak.ui.feature.assessments.report.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.quamelio.peak.app.R
import com.quamelio.peak.app.domain.gamecategory.model.ColorName
import com.quamelio.peak.domain.assessments.model.AssessmentReportItem
import com.quamelio.peak.domain.assessments.model.AssessmentType
import com.quamelio.peak.ui.core.res.PeakTheme
import com.quamelio.peak.ui.core.res.categoryColor
import com.quamelio.peak.ui.feature.assessments.component.AssessmentWebView

import java.util.Date
import java.util.Random

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun AssessmentReportScreen(
    item: AssessmentReportItem?,
    isProUser: Boolean,
    onBackPressed: () -> Unit,
    onOpenWorkout: (gameId: String) -> Unit,
    onAssessmentSelected: (AssessmentType) -> Unit = {}
) {
    // Only the web view's onLoaded callback sets this, and nothing resets it; if item or its url
    // is null no web view is composed, so the spinner keeps showing.
    var isLoadComplete by remember { mutableStateOf(false) }

    // Children are drawn in order, so later ones sit on top, and the system bar insets keep all of
    // them clear of the status and navigation bars.
    Box(modifier = Modifier.windowInsetsPadding(WindowInsets.systemBars)) {
        item?.url?.let {
            // Non-pro users see the page blurred; onCancelled reuses the back handler, and a
            // chosen game id is passed on to onOpenWorkout.
            AssessmentWebView(
                modifier = Modifier.fillMaxSize(),
                blurred = !isProUser,
                url = it,
                onCancelled = onBackPressed,
                onLoaded = { isLoadComplete = true },
                onAssessment1 = onOpenWorkout,
                onSelected = onAssessmentSelected
            )
        }

        if (!isLoadComplete) {
            CircularProgressIndicator(
                modifier = Modifier
                    .width(64.dp)
                    .align(Alignment.Center),
                color = categoryColor(ColorName.IQ).default
            )
        }

        // Non-pro users get a transparent overlay that swallows all touches on the report
        if (!isProUser) {
            Box(modifier = Modifier
                .fillMaxSize()
                .clickable(
                    indication = null,
                    interactionSource = remember { MutableInteractionSource() },
                    onClick = { },
                )
            )
        }

        // Composed last, so it stays above the overlay; with a transparent container only the
        // close button shows, and that button exists only for pro users.
        TopAppBar(
            title = {},
            actions = {
                if (isProUser) {
                    IconButton(
                        onClick = onBackPressed,
                        modifier = Modifier
                            .padding(12.dp)
                            .background(
                                color = MaterialTheme.colorScheme.secondary,
                                shape = CircleShape
                            )
                            .size(32.dp)
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.game_icon_close),
                            contentDescription = "Close icon"
                        )
                    }
                }
            },
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = Color.Transparent,
                scrolledContainerColor = Color.Transparent
            )
        )
    }
}

//---------------------------------------------------------------------------------------
// PREVIEWS
//---------------------------------------------------------------------------------------

@Preview
@Composable
private fun PreAssessmentTestScreenPreview() {
    // Kept in remembered state so the same generator is reused across recompositions of the
    // preview.
    val random = remember { mutableStateOf(Random()) }
    // Date.time is in milliseconds, so updatedAt falls at most 86.4 seconds before now; a draw of
    // 0.5 gives 43,200 ms, about 43 seconds earlier, while value lands between 0 and 1000.
    val assessmentReport = AssessmentReportItem(
        type = AssessmentType.IQTEST,
        id = "0",
        url = "https://assessments-qa.example/",
        status = "ENDED",
        value = random.value.nextDouble() * 1000,
        source = AssessmentReportItem.Source.APP,
        updatedAt = Date(Date().time - (random.value.nextDouble() * 86400).toLong())
    )
    // Previewed as a non-pro user, so the blur and the touch-blocking overlay are shown and no
    // close button appears.
    PeakTheme {
        AssessmentReportScreen(
            assessmentReport,
            isProUser = false,
            onBackPressed = {},
            onOpenWorkout = {},
            onAssessmentSelected = {}
        )
    }
}
