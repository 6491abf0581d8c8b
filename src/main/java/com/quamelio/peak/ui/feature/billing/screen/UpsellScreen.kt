/*
 * Renders an upsell screen from UpsellViewModel state in one of two layouts. When variant is 1 it
 * uses a white full-screen frame and hands everything to UpsellVariantOneScreen. Otherwise it
 * paints a themed background and shows a scrolling column of header, plans, optional reviews,
 * optional payment selector and pricing terms, with top controls chosen by isFtueStep. User
 * actions (back, skip, plan tap, payment change, dialog dismiss) go straight to view model
 * methods. A progress dialog follows state.isLoading, and an optional overlay can block input over
 * the Box content.
 */
package com.quamelio.peak.ui.feature.billing.screen

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.paint
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.zIndex
import com.quamelio.peak.app.R
import com.quamelio.peak.app.util.SHRFirebaseApp
import com.quamelio.peak.app.model.language.LocaleHelper
import com.quamelio.peak.common.games.utils.ResUtils
import com.quamelio.peak.domain.billing.model.PaymentProvider
import com.quamelio.peak.ui.core.component.PeakCard
import com.quamelio.peak.ui.core.component.PeakText
import com.quamelio.peak.ui.core.res.peakGreyLighter
import com.quamelio.peak.ui.feature.billing.components.UpsellHeader
import com.quamelio.peak.ui.feature.billing.components.UpsellPayments
import com.quamelio.peak.ui.feature.billing.components.UpsellPlans
import com.quamelio.peak.ui.feature.billing.components.UpsellPricingTerms
import com.quamelio.peak.ui.feature.billing.components.UpsellReviews
import com.quamelio.peak.ui.feature.billing.viewmodel.UpsellViewModel

/**
 * Any variant other than 1, including null, selects the default layout. onNextClick defaults to
 * the view model's onNextScreen and serves as the skip action in both layouts. progressScale and
 * elevationFactor only tune the top bar fade. showOverlay adds the input-blocking loading layer.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun UpsellScreen(
    upsellViewModel: UpsellViewModel,
    onNextClick: () -> Unit = { upsellViewModel.onNextScreen() },
    variant: Int? = null,
    progressScale: Float = 2.0f,
    elevationFactor: Float = 0.1f,
    showOverlay: Boolean = false
) {
    // collectAsState recomposes this function on every emission, so every read of state below uses
    // the latest snapshot.
    val state = upsellViewModel.state.collectAsState().value
    // The scroll position is shared by the scrolling column, which moves it, and the top bar fade,
    // which reads it. It starts at the top.
    val scrollState = rememberScrollState(0)

    val isVariant1 = variant == 1

    val modifier = if (isVariant1) {
        Modifier.fillMaxSize()
            .systemBarsPadding()
            .background(Color.White)
    } else {
        // Modifier order matters here. The background and image are drawn before
        // systemBarsPadding, so they extend under the system bars while the content stays inset.
        // In variant 1, the padding comes before the white background, so only the inset area is
        // filled.
        Modifier.background(MaterialTheme.colorScheme.primary)
            .fillMaxSize()
            .paint(painterResource(id = R.drawable.merged_upsell_simple_screen_background))
            .systemBarsPadding()
    }

    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {

        if (isVariant1) {
            UpsellVariantOneScreen(
                state = state,
                showSkipButton = upsellViewModel.isFtueStep,
                onClose = { upsellViewModel.onBackPressed() },
                onSkip = onNextClick,
                onPlanSelected = { plan -> upsellViewModel.onPlanCardClick(plan) }
            )
        } else {
            // Strings in this layout are resolved through the application instance's context
            // rather than the composition's. This covers the skip label, the benefits and the
            // title.
            val context = SHRFirebaseApp.getInstance().application as Context
            val barHeight = 8.dp
            if (!upsellViewModel.isFtueStep) {
                // Fade the top bar in as the content scrolls
                val multiplier = maxOf(0f, (scrollState.value.toFloat() * progressScale) / maxOf(1f, scrollState.maxValue.toFloat()))
                // This local shadows the elevationFactor parameter. Example: at scroll 300 of max
                // 1200 with progressScale 2, multiplier is 0.5, giving alpha 0.5 and a shadow of
                // 8dp × min(1, 0.05) = 0.4dp. Once scroll reaches half of the max, alpha is 1.
                // When nothing can scroll, maxValue is 0, and clamping the divisor to 1 yields
                // multiplier 0 instead of dividing by zero.
                val elevationFactor = minOf(1f, multiplier * elevationFactor)
                // zIndex 2 keeps the bar drawn above the column, which is declared later in the
                // same Box.
                TopAppBar(
                    title = {},
                    modifier = Modifier
                        .shadow(barHeight * elevationFactor)
                        .zIndex(2F)
                        .alpha(minOf(1f, multiplier)),
                    navigationIcon = {
                        Icon(
                            imageVector = Icons.Filled.ArrowBack,
                            contentDescription = "back arrow",
                            modifier = Modifier
                                .padding(horizontal = 12.dp)
                                .clickable(onClick = { upsellViewModel.onBackPressed() }),
                            tint = LocalContentColor.current
                        )
                    })
                // alpha(0f) makes this button invisible, but it is still laid out at the top start
                // and still takes taps, which call onBackPressed.
                FloatingActionButton(
                    onClick = { upsellViewModel.onBackPressed() },
                    modifier = Modifier.size(60.dp)
                        .zIndex(2F)
                        .padding(start = 15.dp, top = 15.dp)
                        .alpha(0f)
                        .align(Alignment.TopStart)

                ) {
                    // The icon has its own clickable, so tapping the icon itself triggers the same
                    // onBackPressed call.
                    Icon(
                        imageVector = Icons.Filled.ArrowBack,
                        contentDescription = "back arrow",
                        modifier = Modifier
                            .clickable(onClick = { upsellViewModel.onBackPressed() }),
                        tint = LocalContentColor.current
                    )
                }
            } else {
                // During the onboarding step, a skip button at the top end replaces the back
                // controls. requiredSize forces 60×35dp whatever the parent's constraints, and the
                // padding then shrinks the area left for the label.
                FloatingActionButton(
                    onClick = onNextClick,
                    modifier = Modifier
                        .zIndex(2F)
                        .requiredSize(60.dp, 35.dp)
                        .padding(top = 6.dp, end = 6.dp)
                        .align(Alignment.TopEnd),

                    content = {
                        PeakText(
                            text = context.getString(R.string.ftue_navigation_skip),
                            style = MaterialTheme.typography.bodySmall,
                            modifier = Modifier
                                .padding(top = 1.dp).padding(horizontal = 1.dp),
                            autoResize = true
                        )
                    }
                )
            }

            // This column scrolls with the shared scrollState, so scrolling it drives the top bar
            // fade above.
            Column(
                modifier = Modifier.fillMaxSize().verticalScroll(scrollState),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Benefits are copied into a snapshot list so entries can be swapped for localized
                // text without altering the view model state. The copy is rebuilt on each
                // recomposition.
                val list = state.contentConfig.benefits.toMutableStateList()
                for (i in list.indices) {
                    // An id of 0 means no string resource matches the entry, so the raw config
                    // text is kept. A matching entry is replaced only when LocaleHelper returns a
                    // non-empty string.
                    val titleResId = ResUtils.getStringResourceId(context, list[i])
                    if (titleResId != 0) {
                        val resLanguage = LocaleHelper.getResStringLanguage(context, titleResId)
                        if (resLanguage != null && resLanguage.isNotEmpty()) {
                            list[i] = resLanguage
                        }
                    }
                }

                val localBenefitsTitle = state.contentConfig.benefitsTitle

                // The title follows a similar lookup. If the resource lookup gives null or an
                // empty string, the raw config value is shown as is.
                val resourceStringTitle = ResUtils.getStringResource(context, localBenefitsTitle)
                val benefitsTitle = if (!resourceStringTitle.isNullOrEmpty()) {
                    resourceStringTitle
                } else {
                    localBenefitsTitle
                }

                // The header's close button is hidden during the onboarding step, where the skip
                // button is shown instead.
                UpsellHeader(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 12.dp)
                        .padding(horizontal = 12.dp),
                    bannerUrl = state.styleConfig.headerImageUrl,
                    benefitsTitle = benefitsTitle,
                    benefitList = list,
                    checkIconColor = state.styleConfig.benefitCheckmarkColor,
                    closeIconColor = state.styleConfig.closeIconColor,
                    onClose = { upsellViewModel.onBackPressed() },
                    showClose = !upsellViewModel.isFtueStep
                )

                // Plan taps are forwarded as the tapped plan to onPlanCardClick.
                UpsellPlans(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 2.dp)
                        .padding(horizontal = 12.dp),
                    contentConfig = state.contentConfig,
                    styleConfig = state.styleConfig,
                    plans = state.plans,
                    onPlanSelected = { upsellViewModel.onPlanCardClick(it) }
                )

                // Reviews are rendered only when the content config enables them.
                if (state.contentConfig.reviewEnabled) {
                    UpsellReviews(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 20.dp)
                            .padding(horizontal = 12.dp),
                        reviews = state.contentConfig.reviews,
                        styleConfig = state.styleConfig
                    )
                }

                // The payment selector appears only when there is a real choice. With zero or one
                // provider it is omitted. The method reference forwards each selection to the view
                // model.
                if (state.paymentProviders.size > 1) {
                    UpsellPayments(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 20.dp)
                            .padding(horizontal = 12.dp),
                        providers = state.paymentProviders,
                        styleConfig = state.styleConfig,
                        onPaymentMethodChanged = upsellViewModel::onPaymentMethodChanged
                    )
                }

                // Pricing terms always close the scrolling content, on a light grey band.
                UpsellPricingTerms(
                    Modifier
                        .fillMaxWidth()
                        .padding(top = 24.dp)
                        .background(peakGreyLighter)
                )
            }
        }

        // This block sits outside the variant branch, so both layouts show the progress dialog
        // while state.isLoading is true.
        if (state.isLoading) {
            // Used as an expression, this when must cover every PaymentProvider value. The message
            // names the provider currently selected.
            val message = when (state.selectedPaymentProvider) {
                PaymentProvider.GOOGLE -> stringResource(R.string.google_progress_dialog_message)
                PaymentProvider.PAYPAL -> stringResource(R.string.paypal_progress_dialog_starting_message)
            }

            // Back press or an outside tap calls onProgressDialogDismissed. The dialog stays
            // composed as long as isLoading remains true, so hiding it depends on the view model
            // updating state.
            Dialog(
                onDismissRequest = { upsellViewModel.onProgressDialogDismissed() },
                properties = DialogProperties(
                    dismissOnBackPress = true,
                    dismissOnClickOutside = true
                )
            ) {
                PeakCard {
                    Row(
                        modifier = Modifier.padding(24.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        CircularProgressIndicator()
                        Text(
                            text = message,
                            modifier = Modifier.padding(start = 16.dp)
                        )
                    }
                }
            }
        }

        // Declared last in the Box, the overlay is drawn over both layouts and the top controls.
        // The dialog opens its own window and so is not covered.
        if (showOverlay) {
            // A clickable with no indication consumes taps without a ripple, so nothing beneath
            // reacts while the overlay is shown.
            val overlayModifier = Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.5f))
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) { /* consume clicks */ }

            Box(modifier = overlayModifier, contentAlignment = Alignment.Center) {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    // The spinner and loading text are tinted white to stand out against the
                    // half-transparent black backdrop.
                    CircularProgressIndicator(color = Color.White)
                    Text(
                        text = stringResource(id = R.string.loading_text),
                        modifier = Modifier.padding(top = 12.dp),
                        color = Color.White,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            }
        }
    }
}
