/*
 * Turns a fixed set of string tags into actions. The customer-support tag opens a support request
 * screen built from a feedback configuration. The two legal tags open their web pages through
 * Util.openUrl. Any other tag throws IllegalArgumentException.
 */
package com.quamelio.peak.app.ui.common

import android.content.Context
import com.quamelio.peak.app.Util
import com.quamelio.peak.app.data.help.FeedbackConfigurationHelper
import javax.inject.Inject
import zendesk.support.request.RequestActivity

class UrlTagHandler @Inject constructor(
    private val feedbackConfigurationHelper: FeedbackConfigurationHelper
) {
    fun openUrl(
        context: Context,
        tag: String
    ) {
        when (tag) {
            CUSTOMER_SUPPORT -> navigateToCustomerSupport(context)
            PRIVACY_POLICY -> Util.openUrl(context, PRIVACY_POLICY_URL)
            TERMS_AND_CONDITIONS -> Util.openUrl(context, TERMS_AND_CONDITIONS_URL)
            else -> {
                throw IllegalArgumentException("Cannot find url for $tag")
            }
        }
    }

    private fun navigateToCustomerSupport(context: Context) {
        // A configuration is created on every call rather than kept between calls.
        val config = feedbackConfigurationHelper.createConfiguration()
        RequestActivity.builder().show(context, config)
    }

}

const val PRIVACY_POLICY_URL = "https://www.vendor.example/privacypolicy"
const val TERMS_AND_CONDITIONS_URL = "https://www.vendor.example/termsofservice"

/**
 * openUrl matches these values by exact, case-sensitive string equality.
 */
private const val CUSTOMER_SUPPORT = "customer-support"
private const val PRIVACY_POLICY = "privacy-policy"
private const val TERMS_AND_CONDITIONS = "terms-and-conditions"
