/*
 * Defines the closed set of content kinds a brainteaser can show: a looping Lottie animation, a
 * Lottie animation with an image for before it starts, coloured text, or a question with
 * highlighted text.
 */
package com.quamelio.peak.data.brainteasers.types

import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import androidx.annotation.StringRes

/**
 * Being sealed, a when over these four subclasses can be exhaustive without an else branch.
 */
sealed class BrainteaserContentType {

    data class LottieLoopAnimation constructor(
        @RawRes val resId: Int
    ) : BrainteaserContentType()

    data class LottieVideoAnimation constructor(
        @RawRes val animatationResId: Int,
        @DrawableRes val notStartedImageResId: Int
    ) : BrainteaserContentType()

    data class Text constructor(
        val text: String,
        @StringRes val color: Int
    ) : BrainteaserContentType()

    data class Question constructor(
        val text: String,
        val highlightedText: String
    ) : BrainteaserContentType()
}
