/*
 * Activity helpers for the first-run login screens: two open fixed page keys through an optional
 * UrlTagHandler and do nothing if it is null, and one checks a string's email format.
 */
package com.quamelio.peak.app.ui.login

import android.app.Activity
import android.util.Patterns
import com.quamelio.peak.app.ui.common.UrlTagHandler

/**
 * Util class for FTUE flows and screens.
 */

fun Activity.displayTermsAndConditions(urlTagHandler: UrlTagHandler?) {
    urlTagHandler?.openUrl(
        this@displayTermsAndConditions,
        "terms-and-conditions"
    )
}

fun Activity.displayPrivacyPolicy(urlTagHandler: UrlTagHandler?) {
    urlTagHandler?.openUrl(
        this@displayPrivacyPolicy,
        "privacy-policy"
    )
}

/**
 * The whole string must match the platform email pattern, so surrounding spaces fail.
 */
fun String.isValidEmail(): Boolean = Patterns.EMAIL_ADDRESS.matcher(this).matches()
