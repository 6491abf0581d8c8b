/*
 * Renders the assessments overview: a fixed app bar over a scrolling column that holds an optional
 * recommendation card and one card listing every assessment passed in. Every tap, on a list row,
 * on the recommendation card or on its start button, goes to the single onAssessmentSelected
 * callback with the item's AssessmentType. The recommendation card stacks an oversized category
 * icon, a translucent badge and a name-and-button row over a gradient made from the item's
 * category colors. The screen keeps no data of its own, and a preview at the end builds sample
 * items to render it.
 */
package com.quamelio.peak.ui.feature.assessments.overview.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.shape.RoundedCornerShape
import com.quamelio.peak.app.R
import com.quamelio.peak.domain.assessments.model.AssessmentItem
import com.quamelio.peak.domain.assessments.model.AssessmentReportItem
import com.quamelio.peak.domain.assessments.model.AssessmentType
import com.quamelio.peak.ui.core.component.PeakAppBar
import com.quamelio.peak.ui.core.component.PeakButton
import com.quamelio.peak.ui.core.component.PeakCard
import com.quamelio.peak.ui.core.extension.clickableWithoutIndication
import com.quamelio.peak.ui.core.res.PeakTheme
import com.quamelio.peak.ui.core.res.gothamSsmFamily
import com.quamelio.peak.ui.feature.assessments.getCategory
import com.quamelio.peak.ui.feature.assessments.getCategoryColor
import com.quamelio.peak.ui.feature.assessments.getDefaultColor
import com.quamelio.peak.ui.feature.assessments.getDescription
import com.quamelio.peak.ui.feature.assessments.getIconResId
import com.quamelio.peak.ui.feature.assessments.getName
import com.quamelio.peak.ui.feature.assessments.overview.component.AssessmentsListItem
import java.util.Date
import java.util.Random

/**
 * Stateless except for the remembered scroll state: the caller supplies the list, the optional
 * recommendation and the selection handler.
 */
@Composable
fun AssessmentsScreen(
    assessmentsList: List<AssessmentItem>,
    recommended: AssessmentItem? = null,
    onAssessmentSelected: (AssessmentType) -> Unit,
) {
    // Gives the string-resource lookups and the getName/getIcon/getCategory/getDescription helpers
    // a Context, so text follows the device's current resources.
    val context = LocalContext.current

    Box(
        modifier = Modifier
            .fillMaxSize()
    ) {
        Column {
            // Kotlin's uppercase() with no argument uses Locale.ROOT, so the title is uppercased
            // the same way in every locale.
            PeakAppBar(
                title = context.getString(R.string.home_drawer_menu_assessments).uppercase(),
            )

            // Only this inner column scrolls. The app bar sits outside it and stays pinned while
            // the cards move.
            Column(
                modifier = Modifier.verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // With a null recommendation the list card comes right after the app bar. A
                // recommended item that is also in assessmentsList shows up in both places.
                recommended?.let {
                    RecommendationCard(
                        assessment = it,
                        onAssessmentSelected = onAssessmentSelected
                    )
                }
                // The 12dp padding on every side also leaves the gap below the recommendation
                // card, which adds no bottom padding of its own.
                PeakCard(
                    modifier = Modifier.padding(12.dp),
                    shape = MaterialTheme.shapes.small,
                ) {
                    // With an empty assessmentsList, this card still draws, holding only its 12dp
                    // inner padding.
                    Column(
                        modifier = Modifier.padding(12.dp),
                        verticalArrangement = Arrangement.spacedBy(12.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Rows keep the order of assessmentsList. Each row passes its type's
                        // isComingSoon flag, and its onClick still reports that type. What a
                        // coming-soon row does with the click is left to AssessmentsListItem.
                        assessmentsList.forEach { assessment ->
                            AssessmentsListItem(
                                modifier = Modifier.fillMaxWidth(),
                                assessmentColor = assessment.getCategoryColor(),
                                name = assessment.getName(context),
                                iconRes = assessment.getIconResId(context),
                                label = assessment.getCategory(context),
                                description = assessment.getDescription(context),
                                comingSoon = assessment.type.isComingSoon,
                                onClick = { onAssessmentSelected(assessment.type) },
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * The whole card is clickable without a ripple. The start button inside it calls the same callback
 * with the same type, so both routes lead to the same selection.
 */
@Composable
private fun RecommendationCard(
    assessment: AssessmentItem,
    onAssessmentSelected: (AssessmentType) -> Unit
) {
    // Padding goes before fillMaxWidth, so the card fills the width left after the 12dp side
    // insets.
    PeakCard(
        modifier = Modifier
            .padding(top = 12.dp)
            .padding(horizontal = 12.dp)
            .fillMaxWidth()
            .clickableWithoutIndication { onAssessmentSelected(assessment.type) },
        shape = MaterialTheme.shapes.small
    ) {
        // Brush.linearGradient with no start or end offsets runs from the top-left corner to the
        // bottom-right corner, fading light to default to dark across the card.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(brush = Brush.linearGradient(
                    colors = listOf(
                        assessment.getCategoryColor().light,
                        assessment.getCategoryColor().default,
                        assessment.getCategoryColor().dark
                    )
                ))
        ) {
            RecommendationCardContent(
                item = assessment,
                onAssessmentSelected = onAssessmentSelected
            )
        }
    }
}

/**
 * A category that defines iconBackgroundColor gets a colored circle the size of the caller's
 * modifier, with the image fixed at 220dp and centered in it. At the 225dp size used below, that
 * leaves 2.5dp on each side. Without that color, the caller's modifier goes straight on the image.
 */
@Composable
private fun RecommendationCardIcon(
    modifier: Modifier = Modifier,
    item: AssessmentItem
) {
    val context = LocalContext.current
    val backgroundColor = item.getCategoryColor().iconBackgroundColor

    if (backgroundColor != null) {
        Box(
            modifier = modifier
                .background(
                    color = backgroundColor,
                    shape = CircleShape
                ),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(item.getIconResId(context)),
                contentDescription = "Assessment icon",
                modifier = Modifier.size(220.dp)
            )
        }
    }
    else {
        Image(
            painter = painterResource(item.getIconResId(context)),
            contentDescription = "Assessment icon",
            modifier = modifier
        )
    }
}

/**
 * A pill-shaped label that lies over the gradient. Its size comes from its text plus the padding.
 */
@Composable
private fun RecommendationBadge(modifier: Modifier = Modifier) {
    val context = LocalContext.current
    // Black at 20% alpha darkens whatever gradient lies beneath, so the white text stays visible
    // on any category color.
    val backgroundColor = Color.Black.copy(alpha=0.2f)
    // The background is already drawn with the rounded shape. The clip after it only trims content
    // drawn later, which here is the text.
    Box(
        modifier = modifier
            .background(
                color = backgroundColor,
                shape = RoundedCornerShape(24.dp)
            )
            .clip(RoundedCornerShape(24.dp))
        ) {

        // Alignment is applied before padding, so the padded text block is what gets centered in
        // the pill.
        Text(
            text = context.getString(R.string.assessments_recommendation_badge),
            modifier = Modifier
                .align(alignment = Alignment.Center)
                .padding(horizontal = 6.dp, vertical = 4.dp),
            color = Color.White,
            style = MaterialTheme.typography.bodySmall
        )
    }
}

/**
 * The card's height comes from the intrinsic heights of these children. The icon's fixed 225dp
 * size makes the card about 225dp tall, unless the bottom row needs more.
 */
@Composable
private fun RecommendationCardContent(
    item: AssessmentItem,
    onAssessmentSelected: (AssessmentType) -> Unit
) {
    val context = LocalContext.current
    // IntrinsicSize.Max lets a Box with no fixed height still have a definite height, so
    // BottomCenter and CenterStart alignment have a real bottom and middle to place children
    // against.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Max)
    ) {
        // Offset moves drawing, not layout. Placed TopEnd and then shifted 50dp right and 75dp up,
        // the 225dp icon reaches past the box's right and top edges, leaving about 175dp by 150dp
        // of it inside the box.
        RecommendationCardIcon(
            modifier = Modifier
                .size(225.dp)
                .offset(x = 50.dp, y = -75.dp)
                .align(alignment = Alignment.TopEnd),
            item = item
        )

        // Centered vertically and then pushed 25dp down. On a 225dp-tall card the badge's center
        // sits near 137.5dp from the top, just above the name row.
        RecommendationBadge(
            modifier = Modifier
                .padding(start=12.dp)
                .offset( y = 25.dp)
                .align(alignment = Alignment.CenterStart)
        )

        // Pinned to the bottom with 18dp margins on the sides and bottom. It shares the Box with
        // the icon, so the icon can draw behind the text.
        Row(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .padding(start = 18.dp, end = 18.dp, bottom = 18.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the name all the width the button does not take, so a long name
            // wraps instead of pushing the button off the card.
            Text(
                text = item.getName(context),
                color = Color.White,
                style = TextStyle(
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = gothamSsmFamily
                ),
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 12.dp)
            )

            // The button color comes from getDefaultColor(), which is a separate helper from the
            // getCategoryColor() colors behind the gradient.
            PeakButton(
                text = context.getString(R.string.assessments_recommendation_button_start),
                style = MaterialTheme.typography.bodySmall,
                containerColor = item.getDefaultColor(),
                contentColor = Color.White,
                contentPadding = PaddingValues(horizontal = 24.dp, vertical = 6.dp),
                onClick = { onAssessmentSelected(item.type) }
            )
        }
    }
}

/**
 * The preview shows four assessments with three generated reports each and a DEMENTIA item with no
 * reports. generaliqtest is both recommended and listed, so it appears twice.
 */
@Preview(showBackground = true)
@Composable
private fun AssessmentsScreenPreview() {
    // The Random instance lasts across recompositions, but the items below are rebuilt on each
    // composition, so the sample values change every time.
    val random = remember { mutableStateOf(Random()) }
    // value falls in [0, 1000). Date.time is in milliseconds, so updatedAt falls between 0 and
    // 86,400 ms (under 87 seconds) before now.
    val generaliqtest = AssessmentItem(
        type = AssessmentType.GENERALIQTEST,
        url = "https://qa-assessments.example/",
        reports = List(3) { index ->
            AssessmentReportItem(
                type = AssessmentType.GENERALIQTEST,
                id = index.toString(),
                url = "https://qa-assessments.example/",
                status = "ENDED",
                value = random.value.nextDouble() * 1000,
                source = AssessmentReportItem.Source.APP,
                updatedAt = Date(Date().time - (86400 * random.value.nextDouble()).toLong())
            )
        }
    )

    // Same report pattern as above, with the type set to IQTEST.
    val iqtest = AssessmentItem(
        type = AssessmentType.IQTEST,
        url = "https://qa-assessments.example/",
        reports = List(3) { index ->
            AssessmentReportItem(
                type = AssessmentType.IQTEST,
                id = index.toString(),
                url = "https://qa-assessments.example/",
                status = "ENDED",
                value = random.value.nextDouble() * 1000,
                source = AssessmentReportItem.Source.APP,
                updatedAt = Date(Date().time - (86400 * random.value.nextDouble()).toLong())
            )
        }
    )

    // Same report pattern as above, with the type set to BURNOUT.
    val burnoutTest = AssessmentItem(
        type = AssessmentType.BURNOUT,
        url = "https://qa-assessments.example/",
        reports = List(3) { index ->
            AssessmentReportItem(
                type = AssessmentType.BURNOUT,
                id = index.toString(),
                url = "https://qa-assessments.example/",
                status = "ENDED",
                value = random.value.nextDouble() * 1000,
                source = AssessmentReportItem.Source.APP,
                updatedAt = Date(Date().time - (86400 * random.value.nextDouble()).toLong())
            )
        }
    )

    // Same report pattern as above, with the type set to ATTENTIONCONTROL.
    val attentionControlTest = AssessmentItem(
        type = AssessmentType.ATTENTIONCONTROL,
        url = "https://qa-assessments.example/",
        reports = List(3) { index ->
            AssessmentReportItem(
                type = AssessmentType.ATTENTIONCONTROL,
                id = index.toString(),
                url = "https://qa-assessments.example/",
                status = "ENDED",
                value = random.value.nextDouble() * 1000,
                source = AssessmentReportItem.Source.APP,
                updatedAt = Date(Date().time - (86400 * random.value.nextDouble()).toLong())
            )
        }
    )

    // This order is the order of the rows on screen. The DEMENTIA entry, with an empty url and no
    // reports, shows how an item without results renders.
    val assessmentItems = listOf(
        generaliqtest,
        iqtest,
        burnoutTest,
        attentionControlTest,
        AssessmentItem(
            type = AssessmentType.DEMENTIA,
            url = "",
            reports = emptyList()
        )
    )

    // PeakTheme supplies the MaterialTheme shapes and typography the screen reads. The no-op
    // callback makes taps do nothing in the preview.
    PeakTheme {
        AssessmentsScreen(
            assessmentsList = assessmentItems,
            recommended = generaliqtest,
            onAssessmentSelected = {}
        )
    }
}
