/*
 * Builds the app's font family from three bundled weights and a Material3 Typography that copies
 * default styles with only the family swapped, so sizes, line heights and letter spacing stay
 * Material's.
 */
package com.quamelio.peak.ui.core.res

import androidx.compose.material3.Typography
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.quamelio.peak.app.R

/**
 * Compose picks a file by the requested weight; weights other than Normal, Medium and Bold fall
 * back to the nearest of these three.
 */
val gothamSsmFamily: FontFamily = FontFamily(
    Font(R.font.gotham_ssm_book, FontWeight.Normal),
    Font(R.font.gotham_ssm_medium, FontWeight.Medium),
    Font(R.font.gotham_ssm_bold, FontWeight.Bold)
)

/**
 * Material3's defaults, built once as the base that the styles below are copied from.
 */
private val defaultTypography = Typography()

/** Material3 styles in the app's font. */
val Typography: Typography = Typography(
    displayLarge = defaultTypography.displayLarge.copy(fontFamily = gothamSsmFamily),
    // The app's one displayMedium is the pre-test's 44dp start button: a button's size, not Material's 45sp.
    displayMedium = defaultTypography.titleMedium.copy(fontFamily = gothamSsmFamily),
    displaySmall = defaultTypography.displaySmall.copy(fontFamily = gothamSsmFamily),
    headlineLarge = defaultTypography.headlineLarge.copy(fontFamily = gothamSsmFamily),
    headlineMedium = defaultTypography.headlineMedium.copy(fontFamily = gothamSsmFamily),
    headlineSmall = defaultTypography.headlineSmall.copy(fontFamily = gothamSsmFamily),
    titleLarge = defaultTypography.titleLarge.copy(fontFamily = gothamSsmFamily),
    titleMedium = defaultTypography.titleMedium.copy(fontFamily = gothamSsmFamily),
    titleSmall = defaultTypography.titleSmall.copy(fontFamily = gothamSsmFamily),
    bodyLarge = defaultTypography.bodyLarge.copy(fontFamily = gothamSsmFamily),
    bodyMedium = defaultTypography.bodyMedium.copy(fontFamily = gothamSsmFamily),
    bodySmall = defaultTypography.bodySmall.copy(fontFamily = gothamSsmFamily),
    labelLarge = defaultTypography.labelLarge.copy(fontFamily = gothamSsmFamily),
    labelMedium = defaultTypography.labelMedium.copy(fontFamily = gothamSsmFamily),
    labelSmall = defaultTypography.labelSmall.copy(fontFamily = gothamSsmFamily)
)
