/*
 * Builds the pre-assessment detail screen, where one vertical scroll drives several stacked
 * layers. PreAssessmentTestScreen creates a single ScrollState and the header height in pixels,
 * then passes both to Header, Body, Toolbar and Title. Header moves up at half speed and fades
 * out, Toolbar fades its colour in, and Title slides and shrinks from the header into the toolbar
 * row. Body holds the intro, scores, an optional report button and the disclaimer, while
 * StartButton stays pinned at the bottom. The caller's callbacks run only from the back icon, the
 * report button and the start button.
 */
package com.quamelio.peak.ui.feature.assessments.pretest.screen

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.lerp
import androidx.compose.ui.unit.sp
import androidx.core.math.MathUtils
import com.quamelio.peak.app.R
import com.quamelio.peak.domain.assessments.model.AssessmentItem
import com.quamelio.peak.domain.assessments.model.AssessmentReportItem
import com.quamelio.peak.domain.assessments.model.AssessmentType
import com.quamelio.peak.ui.core.component.PeakButton
import com.quamelio.peak.ui.core.component.PeakCard
import com.quamelio.peak.ui.core.res.CategoryColor
import com.quamelio.peak.ui.core.res.peakGreyDarker
import com.quamelio.peak.ui.core.res.PeakTheme
import com.quamelio.peak.ui.core.res.gothamSsmFamily
import com.quamelio.peak.ui.feature.assessments.getButtonStartText
import com.quamelio.peak.ui.feature.assessments.getCategoryColor
import com.quamelio.peak.ui.feature.assessments.getDarkerColor
import com.quamelio.peak.ui.feature.assessments.getDefaultColor
import com.quamelio.peak.ui.feature.assessments.getDisclaimerDescription
import com.quamelio.peak.ui.feature.assessments.getDisclaimerTitle
import com.quamelio.peak.ui.feature.assessments.getIconResId
import com.quamelio.peak.ui.feature.assessments.getIntroAboutDescription
import com.quamelio.peak.ui.feature.assessments.getIntroAboutTitle
import com.quamelio.peak.ui.feature.assessments.getIntroDiscoverDescription
import com.quamelio.peak.ui.feature.assessments.getIntroDiscoverTitle
import com.quamelio.peak.ui.feature.assessments.getIntroInstructionsDescription
import com.quamelio.peak.ui.feature.assessments.getIntroInstructionsTitle
import com.quamelio.peak.ui.feature.assessments.getName
import com.quamelio.peak.ui.feature.assessments.getPreTestCategoryColor
import com.quamelio.peak.ui.feature.assessments.getReportLabel
import java.util.Date
import java.util.Random
import kotlin.math.ceil
import kotlin.math.roundToInt

@Composable
fun PreAssessmentTestScreen(
    item: AssessmentItem?,
    isProUser: Boolean,
    onBackPressed: () -> Unit,
    onReportSelected: (String) -> Unit,
    onStartTest: (AssessmentType) -> Unit
) {
    // This one ScrollState is shared by Body, which scrolls it, and by Header, Toolbar and Title,
    // which only read its pixel value to animate, so all four stay in step.
    val scrollState = rememberScrollState()
    // The header height is converted to pixels once because the header and toolbar alpha formulas
    // compare it directly with scrollState.value, which is in pixels.
    val headerHeightPx = with(LocalDensity.current) { HEADER_HEIGHT.toPx() }
    // The screen-wide gradient runs light to dark in the pre-test colour and shows around the
    // cards and behind the transparent report button.
    val preTestCategoryColorResource: CategoryColor =
        item.getPreTestCategoryColor()

    // Children of this Box are drawn in order, so each later one sits on top. Body covers Header
    // so cards scroll over it, Toolbar and Title sit above Body, and StartButton is topmost.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                brush = Brush.linearGradient(
                    listOf(
                        preTestCategoryColorResource.light,
                        preTestCategoryColorResource.default,
                        preTestCategoryColorResource.dark
                    )
                )
            )
    ) {
        // The header has a fixed HEADER_HEIGHT and is not inside the scroll; it only moves through
        // its graphicsLayer.
        Header(
            item = item,
            modifier = Modifier
                .fillMaxWidth()
                .height(HEADER_HEIGHT),
            scrollState = scrollState,
            headerHeightPx = headerHeightPx
        )
        // Body fills the whole screen but pads its content down by HEADER_HEIGHT, so at scroll 0
        // the first card starts just below the header.
        Body(
            assessment = item,
            isProUser = isProUser,
            scroll = scrollState,
            onReportSelected = onReportSelected,
            modifier = Modifier.fillMaxSize()
        )
        // The status bar inset keeps the app bar content out from under the system status bar.
        Toolbar(
            item = item,
            modifier = Modifier.windowInsetsPadding(WindowInsets.statusBars),
            scrollState = scrollState,
            headerHeightPx = headerHeightPx,
            onBackPressed = onBackPressed
        )
        // Title gets no layout position of its own; its place on screen comes entirely from the
        // translation and scale set in its graphicsLayer.
        Title(
            item = item,
            scrollState = scrollState
        )
        // A null item or a null type makes the click do nothing, so onStartTest only ever receives
        // a non-null AssessmentType.
        StartButton(
            item = item,
            onClick = {
                item?.type?.let { type ->
                    onStartTest(type)
                }
            },
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .windowInsetsPadding(WindowInsets.navigationBars)
        )
    }
}

/**
 * Draws the coloured header with a curved bottom edge and the large assessment icon near its
 * top-end corner, fading and lifting it as the body scrolls.
 */
@Composable
private fun Header(
    item: AssessmentItem?,
    modifier: Modifier = Modifier,
    scrollState: ScrollState,
    headerHeightPx: Float
) {
    Box(
        modifier = modifier.graphicsLayer {
            // Moving by half the scroll makes a parallax effect: after 100 px of scroll the
            // content has moved 100 px but the header only 50 px.
            translationY = -scrollState.value.toFloat() / 2f // Parallax Effect
            // Alpha is 1 - scroll / headerHeightPx, clamped to 0..1. With 230dp at density 2 (460
            // px), a scroll of 230 px gives 0.5, and any scroll of 460 px or more gives 0.
            alpha = MathUtils.clamp((-1f / headerHeightPx) * scrollState.value + 1, 0f, 1f)
        }
    ) {
        // The gradient here runs dark to light, the reverse of the screen background, so the
        // header stands out from it.
        val categoryColor = item.getCategoryColor()
        val context = LocalContext.current
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    brush = Brush.linearGradient(
                        listOf(
                            categoryColor.dark,
                            categoryColor.default,
                            categoryColor.light
                        )
                    ),
                    shape = GenericShape { size, _ ->
                        val radius = size.width / 2
                        // With radius = width/2, the oval spans x from -width to 2*width and y
                        // from -2*height to height, centred at (width/2, -height/2). Starting at
                        // 180° and sweeping -180° traces its lower half through the bottom point
                        // (width/2, height). Inside the box the edge is lowest at the centre and
                        // about 91% of the height at the left and right sides.
                        addArc(
                            oval = Rect(
                                left = -radius * 2,
                                top = -size.height * 2,
                                right = radius + radius * 3,
                                bottom = size.height
                            ),
                            startAngleDegrees = 180f,
                            sweepAngleDegrees = -180f
                        )
                        // Closing joins the two arc ends with a straight line at y = -height/2,
                        // above the box, so the whole top of the header is filled.
                        close()
                    }
                ),
            contentAlignment = Alignment.TopEnd
        ) {
            // If the category colour has an icon background, the icon is drawn at 95% size inside
            // a circle of that colour. Otherwise the image itself is clipped to a circle at full
            // size. Both versions are offset 24dp right and 8dp down from the top-end corner.
            categoryColor.iconBackgroundColor?.let { iconBackgroundColor ->
                Box(
                    modifier = Modifier
                        .size(ICON_SIZE)
                        .offset(x = ICON_OFFSET_X, y = ICON_OFFSET_Y)
                        .clip(CircleShape)
                        .background(iconBackgroundColor, CircleShape),
                    contentAlignment = Alignment.Center
                ) {
                    Image(
                        modifier = Modifier.size(ICON_SIZE * ICON_INNER_SCALE),
                        painter = painterResource(id = item.getIconResId(context)),
                        contentDescription = "Assessment icon"
                    )
                }
            } ?: run {
                Image(
                    modifier = Modifier
                        .size(ICON_SIZE)
                        .offset(x = ICON_OFFSET_X, y = ICON_OFFSET_Y)
                        .clip(CircleShape),
                    painter = painterResource(id = item.getIconResId(context)),
                    contentDescription = "Assessment icon"
                )
            }
        }
    }
}

/**
 * Lays out the scrolling content column below the header area and picks which report, if any, the
 * report button opens.
 */
@Composable
private fun Body(
    assessment: AssessmentItem?,
    isProUser: Boolean,
    scroll: ScrollState,
    modifier: Modifier = Modifier,
    onReportSelected: (String) -> Unit
) {
    BoxWithConstraints(modifier) {
        // The column's minimum height is the visible height plus 48dp. This guarantees at least
        // 48dp of scroll range even for short content, so the header, toolbar and title animations
        // can always run.
        val boxHeight = maxHeight + 48f.dp
        // The navigation bar's bottom inset is added to the bottom padding so the last content can
        // scroll clear of the system navigation bar.
        val navigationBarHeight = WindowInsets.navigationBars.asPaddingValues()
        Box(modifier = modifier.verticalScroll(scroll)) {
            // The top padding of HEADER_HEIGHT + 12dp matches the header's height, so the cards
            // begin just under it before any scrolling.
            Column(
                modifier = Modifier
                    .heightIn(min = boxHeight)
                    .padding(
                        start = 12.dp,
                        top = HEADER_HEIGHT + 12.dp,
                        end = 12.dp,
                        bottom = 12.dp + navigationBarHeight.calculateBottomPadding()
                    )
            ) {
                Intro(
                    assessment = assessment,
                    modifier = Modifier.padding(bottom = 24.dp)
                )
                Scores(
                    assessment = assessment,
                    isProUser = isProUser,
                    modifier = Modifier.padding(bottom = 24.dp)
                )
                // BURNOUT and ATTENTIONCONTROL use the first report in list order. Every other
                // type, including a null type, uses the report with the highest value. With values
                // [40, 90, 70], a non-burnout test picks the 90 report. Empty or null reports give
                // null, and then no button is shown. In the first branch a non-null type implies a
                // non-null assessment.
                val type = assessment?.type
                val reportItem = when (type) {
                    AssessmentType.BURNOUT,
                    AssessmentType.ATTENTIONCONTROL ->
                        assessment.reports.firstOrNull()
                    else -> assessment?.reports?.maxByOrNull { it.value }
                }
                // The chosen report supplies only the id passed to onReportSelected; the button's
                // label comes from the assessment itself.
                reportItem?.let {
                    ReportButton(
                        item = assessment,
                        modifier = Modifier.padding(bottom = 24.dp),
                        onClick = {
                            onReportSelected(it.id)
                        }
                    )
                }
                // The weighted spacer takes up whatever minimum height is left over, pushing the
                // disclaimer to the bottom when the content is short.
                Spacer(modifier = Modifier.weight(1f))
                Disclaimer(assessment)
            }
        }
    }
}

/**
 * Shows one card of three rows: instructions, about and discover. Each row's text is resolved from
 * the nullable assessment through context-based lookups.
 */
@Composable
private fun Intro(
    assessment: AssessmentItem?,
    modifier: Modifier = Modifier
) {
    PeakCard(
        modifier = modifier.fillMaxWidth(),
        shape = MaterialTheme.shapes.small
    ) {
        val context = LocalContext.current
        Column(
            modifier = Modifier.padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            IntroItem(
                item = assessment,
                iconPainterResource = R.drawable.preassessment_test_instructions_icon,
                title = assessment.getIntroInstructionsTitle(context),
                description = assessment.getIntroInstructionsDescription(context)
            )
            IntroItem(
                item = assessment,
                iconPainterResource = R.drawable.preassessment_test_about_icon,
                title = assessment.getIntroAboutTitle(context),
                description = assessment.getIntroAboutDescription(context)
            )
            IntroItem(
                item = assessment,
                iconPainterResource = R.drawable.preassessment_test_discover_icon,
                title = assessment.getIntroDiscoverTitle(context),
                description = assessment.getIntroDiscoverDescription(context)
            )
        }
    }
}

/**
 * One intro row: an icon tinted in the assessment's default colour, beside a title and a
 * description.
 */
@Composable
private fun IntroItem(
    item: AssessmentItem?,
    @DrawableRes iconPainterResource: Int,
    title: String,
    description: String
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top
    ) {
        // The 16dp downward offset moves the icon without changing its layout size, so it lines up
        // with the text that sits inside the column's 12dp padding.
        Image(
            modifier = Modifier.size(50.dp).offset(y = 16.dp),
            painter = painterResource(id = iconPainterResource),
            contentDescription = "Intro icon",
            colorFilter = ColorFilter.tint(item.getDefaultColor())
        )
        Column(
            modifier = Modifier.padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Text(
                title,
                style = MaterialTheme.typography.labelMedium
            )
            // The description is capped at four lines, and longer text is cut off.
            Text(
                description,
                style = MaterialTheme.typography.bodySmall,
                maxLines = 4
            )
        }
    }
}

/**
 * The number of score slots that are always shown, whether or not a report exists for each.
 */
private const val SCORES_COUNT = 5

/**
 * Shows a row of SCORES_COUNT numbered score slots. Depending on the type and the user's tier,
 * each slot shows a score, a lock icon or a dash.
 */
@Composable
private fun Scores(
    assessment: AssessmentItem?,
    isProUser: Boolean,
    modifier: Modifier = Modifier
) {
    PeakCard(
        modifier = modifier.fillMaxWidth(),
        shape = MaterialTheme.shapes.small
    ) {
        val type = assessment?.type
        // For the two "your score" types, reports keep their given order under a "your score"
        // label. For all other types they are sorted highest first under a "best score" label.
        val isYourScore = type == AssessmentType.BURNOUT ||
            type == AssessmentType.ATTENTIONCONTROL
        Row(
            modifier = Modifier.padding(12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                modifier = Modifier.size(30.dp),
                painter = painterResource(id = R.drawable.scores_icon),
                contentDescription = "Score icon",
                colorFilter = ColorFilter.tint(assessment.getDefaultColor())
            )
            Column(
                verticalArrangement = Arrangement.spacedBy(6.dp)
            ) {
                Text(
                    text = if (isYourScore) {
                        stringResource(R.string.game_rewards_your_score)
                    } else {
                        stringResource(R.string.pregame_header_best_score_label)
                    },
                    style = MaterialTheme.typography.labelMedium
                )
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    // Copying into a new mutable list lets the sort and the padding below run
                    // without touching the assessment's own reports list.
                    val reports: MutableList<AssessmentReportItem?> =
                        assessment?.reports?.toMutableList() ?: mutableListOf()
                    // The sort is descending by value. The nullable selector only matches the
                    // list's element type; no nulls exist at this point, because padding happens
                    // afterwards.
                    if (!isYourScore) reports.sortByDescending { it?.value }

                    // Pad with empty slots so there are always SCORES_COUNT entries to show
                    reports.addAll(arrayOfNulls<AssessmentReportItem?>(SCORES_COUNT).toList())
                    // Padding with SCORES_COUNT nulls makes the list at least that long, so
                    // reports[i] is always in range. Two reports become [r1, r2, null, null, null,
                    // null, null]; slots 3 to 5 show "---". With more than five reports, only the
                    // first five after sorting are shown.
                    for (i in 0 until SCORES_COUNT) {
                        val report = reports[i]
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(12.dp),
                            verticalAlignment = Alignment.Top
                        ) {
                            Text(
                                text = (i + 1).toString(),
                                style = MaterialTheme.typography.headlineMedium
                            )
                            // A present report shows its formatted value in the default colour for
                            // pro users and a lock icon for everyone else. An empty slot shows
                            // "---" for both.
                            report?.let {
                                if (isProUser) {
                                    Text(
                                        text = formatScore(
                                            type,
                                            it.value
                                        ).toString(),
                                        color = assessment.getDefaultColor(),
                                        style = MaterialTheme.typography.headlineMedium
                                    )
                                } else {
                                    Image(
                                        modifier = Modifier.size(16.dp),
                                        painter = painterResource(id = R.drawable.lock_icon),
                                        contentDescription = "Lock icon",
                                        colorFilter = ColorFilter.tint(peakGreyDarker)
                                    )
                                }
                            } ?: run {
                                Text(
                                    text = "---",
                                    style = MaterialTheme.typography.headlineMedium
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Turns a raw score into the displayed whole number. IQ types always round up, so 101.2 becomes
 * 102. Other types, including null, round to the nearest integer with halves going up, so 67.5
 * becomes 68 and 67.4 becomes 67.
 */
private fun formatScore(assessmentType: AssessmentType?, value: Double): Int {
    return when (assessmentType) {
        AssessmentType.GENERALIQTEST,
        AssessmentType.IQTEST -> {
            ceil(value).toInt()
        }
        else -> {
            value.roundToInt()
        }
    }
}

/**
 * Top app bar with only a back icon, whose background fades in as the header scrolls away.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun Toolbar(
    item: AssessmentItem?,
    modifier: Modifier = Modifier,
    scrollState: ScrollState,
    headerHeightPx: Float,
    onBackPressed: () -> Unit
) {
    // This is the inverse of the header's fade, scroll / headerHeightPx clamped to 0..1, so the
    // toolbar is clear at scroll 0 and fully solid once the header is fully faded.
    val alpha = MathUtils.clamp((1f / headerHeightPx) * scrollState.value, 0f, 1f)
    // Squaring the alpha makes the colour arrive late. Halfway through the header height, alpha
    // 0.5 becomes 0.25.
    val containerColor = item.getCategoryColor().default.copy(alpha = alpha * alpha)
    TopAppBar(
        title = {},
        modifier = modifier,
        navigationIcon = {
            Icon(
                modifier = Modifier
                    .padding(horizontal = 12.dp)
                    .clickable {
                        // Only the padded icon handles clicks, not the whole navigation slot.
                        onBackPressed()
                    },
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = "back arrow",
                tint = LocalContentColor.current
            )
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = containerColor,
            scrolledContainerColor = containerColor
        )
    )
}

/**
 * Draws the assessment name once and, through graphicsLayer alone, moves it from above the
 * header's bottom edge into the toolbar row while scaling it from 1 to 0.66.
 */
@Composable
private fun Title(
    modifier: Modifier = Modifier,
    item: AssessmentItem?,
    scrollState: ScrollState
) {
    val context = LocalContext.current
    // The measured size is kept in state so the graphicsLayer block can read it. Until the first
    // onGloballyPositioned callback it is 0, so the first frame places the title as if it had no
    // size.
    val titleHeight = remember { mutableFloatStateOf(0f) }
    val titleWidth = remember { mutableFloatStateOf(0f) }

    Text(
        modifier = modifier
            .graphicsLayer {
                // Moves the title from the header into the toolbar and shrinks it while scrolling
                val safeOffset = HEADER_HEIGHT - TITLE_OFFSET_Y
                // safeOffset is HEADER_HEIGHT - TITLE_OFFSET_Y = 214dp, the vertical reference
                // line the title starts above.
                val toOffset = safeOffset.toPx()
                val toolbarHeight = TOOLBAR_HEIGHT.toPx()
                // The motion completes over 214dp - 64dp = 150dp of scroll. At density 2 that is
                // 300 px, so a scroll of 150 px gives position 0.5.
                val scrollRange = toOffset - toolbarHeight
                val position = (scrollState.value / scrollRange).coerceIn(0f, 1f)
                // Dp lerp is used only to interpolate a number; taking .value yields the scale.
                // Position 0.5 gives 1 + (0.66 - 1) × 0.5 = 0.83.
                val scale = lerp(TITLE_FONT_SCALE_START.dp, TITLE_FONT_SCALE_END.dp, position).value
                // Scaling happens around the title's centre, so half of the lost width is
                // subtracted to keep its left edge where intended. A 200dp-wide title at scale
                // 0.66 loses 68dp, giving 72 - 34 = 38dp.
                val offset = TITLE_PADDING_END - (titleWidth.floatValue.toDp() * (1 - scale)) / 2f
                // At the start, the title's bottom sits 16dp above the 214dp line. A 30dp-tall
                // title starts at 214 - 30 - 16 = 168dp.
                val fromY = safeOffset - titleHeight.floatValue.toDp() - PADDING_MEDIUM
                val fromX = TITLE_PADDING_START
                val toY = safeOffset / 2f
                val toX = offset * TITLE_OFFSET_X_FACTOR
                val midY = safeOffset / 2f
                val midX = offset * TITLE_OFFSET_X_FACTOR
                val finalY = TOOLBAR_HEIGHT / 2f - titleHeight.floatValue.toDp() / 2f
                val finalX = offset
                // Because toY equals midY, this nested lerp is a quadratic Bézier from fromY
                // through safeOffset/2 to finalY. At position 0.5 it is 0.25·from + 0.5·mid +
                // 0.25·final. With a 30dp title that is 0.25·168 + 0.5·107 + 0.25·17 ≈ 99.75dp.
                val newY = lerp(
                    lerp(fromY, toY, position),
                    lerp(midY, finalY, position),
                    position
                )
                // The same curve applies horizontally. toX equals midX, which is 1.25 × the final
                // offset, so the path bows to the right of its end point before settling.
                val newX = lerp(
                    lerp(fromX, toX, position),
                    lerp(midX, finalX, position),
                    position
                )
                // The Dp results are converted to pixels here because graphicsLayer translations
                // are in pixels.
                translationY = newY.toPx()
                translationX = newX.toPx()
                scaleX = scale
                scaleY = scale
            }
            .onGloballyPositioned { coordinates ->
                titleHeight.floatValue = coordinates.size.height.toFloat()
                // coordinates.size is the layout size, which the graphicsLayer scale does not
                // change, so the width used in the offset formula is always the unscaled width.
                titleWidth.floatValue = coordinates.size.width.toFloat()
            },
        text = item.getName(context),
        color = MaterialTheme.colorScheme.onPrimary,
        fontSize = 24.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = gothamSsmFamily,
        style = MaterialTheme.typography.headlineLarge
    )
}

/**
 * The start button sits on a band that fades from transparent to the darker category colour. The
 * 40dp top padding gives content scrolling underneath a soft fade before it reaches the button.
 */
@Composable
private fun StartButton(
    modifier: Modifier = Modifier,
    item: AssessmentItem?,
    onClick: () -> Unit
) {
    Box(
        modifier
            .background(Brush.verticalGradient(listOf(Color.Transparent, item.getDarkerColor())))
            .padding(start = 12.dp, top = 40.dp, end = 12.dp, bottom = 20.dp)
    ) {
        val context = LocalContext.current
        PeakButton(
            modifier = Modifier
                .fillMaxWidth()
                .height(44.dp),
            text = item.getButtonStartText(context),
            style = MaterialTheme.typography.displayMedium,
            containerColor = item.getDarkerColor(),
            contentColor = MaterialTheme.colorScheme.background,
            onClick = onClick
        )
    }
}

/**
 * A pill-shaped outlined button with a transparent fill and no elevation. Its row holds an icon, a
 * label that takes the remaining width, and a chevron.
 */
@Composable
private fun ReportButton(
    item: AssessmentItem?,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    Button(
        onClick = onClick,
        modifier = modifier
            .border(
                width = 2.dp,
                color = MaterialTheme.colorScheme.onPrimary,
                shape = CircleShape
            )
            .height(36.dp)
            .fillMaxWidth(),
        shape = CircleShape,
        colors = ButtonDefaults.buttonColors(
            containerColor = Color.Transparent,
            contentColor = MaterialTheme.colorScheme.onPrimary
        ),
        elevation = ButtonDefaults.buttonElevation(
            defaultElevation = 0.dp,
            pressedElevation = 0.dp
        ),
        contentPadding = PaddingValues(
            horizontal = 6.dp,
            vertical = 6.dp
        )
    ) {
        val context = LocalContext.current
        Image(
            modifier = Modifier.size(30.dp),
            painter = painterResource(id = R.drawable.ic_tutorial),
            contentDescription = "Report icon",
            colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onPrimary)
        )
        Text(
            modifier = Modifier.weight(1f),
            text = item.getReportLabel(context),
            color = MaterialTheme.colorScheme.onPrimary,
            style = MaterialTheme.typography.labelLarge
        )
        Image(
            modifier = Modifier.size(30.dp),
            painter = painterResource(id = R.drawable.ic_chevron_right),
            contentDescription = "Chevron right",
            colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onPrimary)
        )
    }
}

/**
 * Shows the disclaimer heading followed by a dashed rule, and below them an icon beside the
 * disclaimer text.
 */
@Composable
private fun Disclaimer(item: AssessmentItem?, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        val context = LocalContext.current
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = item.getDisclaimerTitle(context),
                color = MaterialTheme.colorScheme.onPrimary,
                style = MaterialTheme.typography.titleLarge
            )
            // The title is measured first, so the divider's fillMaxWidth takes only the width left
            // in the row. The 1dp offset nudges the line down relative to the text's centre.
            DashedDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .offset(y = 1.dp),
                thickness = 1.dp
            )
        }
        // The 80dp bottom padding leaves space below the disclaimer text, under the start button
        // that overlays the bottom of the screen.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 12.dp, end = 12.dp, bottom = 80.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top
        ) {
            Image(
                modifier = Modifier.size(20.dp),
                painter = painterResource(id = R.drawable.preassessment_test_disclaimer_icon),
                contentDescription = "Disclaimer icon",
                colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onPrimary)
            )
            Text(
                text = item.getDisclaimerDescription(context),
                color = MaterialTheme.colorScheme.onPrimary,
                style = MaterialTheme.typography.labelSmall
            )
        }
    }
}

/**
 * Draws a dashed outline of its own bounds; given only a width, the outline reads as a dashed
 * line. The defaults are 2dp dashes with 4dp gaps in the onPrimary colour.
 */
@Composable
private fun DashedDivider(
    modifier: Modifier = Modifier,
    thickness: Dp,
    color: Color = MaterialTheme.colorScheme.onPrimary,
    phase: Dp = 0.dp,
    intervals: Array<Dp> = arrayOf(2.dp, 4.dp)
) {
    val phasePx = with(LocalDensity.current) { phase.toPx() }
    // Phase and intervals are converted to pixels outside the Canvas because
    // PathEffect.dashPathEffect takes raw float pixel lengths.
    val intervalsPx = with(LocalDensity.current) { intervals.map { it.toPx() }.toFloatArray() }
    Canvas(modifier = modifier) {
        drawRoundRect(
            color = color,
            style = Stroke(
                width = thickness.toPx(),
                pathEffect = PathEffect.dashPathEffect(
                    intervals = intervalsPx,
                    phase = phasePx
                )
            )
        )
    }
}

/**
 * Used by the header's height, the body's top padding and every step of the title's motion, so
 * changing it moves all of them together.
 */
private val HEADER_HEIGHT = 230.dp
/**
 * The toolbar height assumed by the title's motion: it sets the scroll range and the title's final
 * vertical centre.
 */
private val TOOLBAR_HEIGHT = 64.dp
private val PADDING_MEDIUM = 16.dp
private const val TITLE_FONT_SCALE_START = 1f
/**
 * The title ends at 66% of its starting size.
 */
private const val TITLE_FONT_SCALE_END = .66f
private val TITLE_OFFSET_Y = 16.dp
/**
 * Places the Bézier control point 25% further right than the title's final x-offset.
 */
private const val TITLE_OFFSET_X_FACTOR = 1.25f
private val TITLE_PADDING_START = 16.dp
private val TITLE_PADDING_END = 72.dp
/**
 * The icon is 222dp inside a 230dp header, so with its 8dp downward offset it reaches the header's
 * bottom.
 */
private val ICON_SIZE = 222.dp
private val ICON_OFFSET_X = 24.dp
private val ICON_OFFSET_Y = 8.dp
private const val ICON_INNER_SCALE = .95f

/**
 * Previews an IQ test with three reports for a non-pro user, so three lock icons and two "---"
 * slots appear.
 */
@Preview
@Composable
private fun PreAssessmentTestScreenPreview() {
    // The Random instance is remembered, but the reports below are rebuilt on every composition,
    // so their values change each time the preview recomposes.
    val random = remember { mutableStateOf(Random()) }
    // Each report gets a value from 0 to 1000 and a date up to 24·60·60 = 86,400 ms (86.4 seconds)
    // before now, since Date.time is in milliseconds.
    val assessment = AssessmentItem(
        AssessmentType.IQTEST,
        "https://assessments.example/",
        (0..2).map { index ->
            AssessmentReportItem(
                AssessmentType.IQTEST,
                "$index",
                "https://assessments.example/",
                "ENDED",
                1000 * random.value.nextDouble(),
                AssessmentReportItem.Source.APP,
                Date(
                    Date().time - (24 * 60 * 60 * random.value.nextDouble()).toLong()
                )
            )
        }
    )
    // PeakTheme supplies the colour scheme and typography that the screen reads from
    // MaterialTheme.
    PeakTheme {
        PreAssessmentTestScreen(
            item = assessment,
            isProUser = false,
            onBackPressed = {},
            onReportSelected = {},
            onStartTest = {}
        )
    }
}
