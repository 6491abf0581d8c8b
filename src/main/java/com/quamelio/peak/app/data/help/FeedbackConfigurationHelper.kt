/*
 * Builds the Zendesk request configuration used for feedback, with a localized subject and one
 * custom field carrying contact details built from the current user and the app. isContactAllowed
 * gates contact on the user having an email.
 */
package com.quamelio.peak.app.data.help

import android.app.Application

import com.quamelio.peak.app.R
import com.quamelio.peak.app.model.user.service.IUserService
import com.quamelio.peak.app.util.support.ContactHelper
import com.quamelio.peak.common.util.extensions.isNotNullOrEmpty

import javax.inject.Inject

import zendesk.configurations.Configuration
import zendesk.support.CustomField
import zendesk.support.request.RequestConfiguration

class FeedbackConfigurationHelper @Inject constructor(
    private val application: Application,
    private val userService: IUserService
) {

    companion object {
        /**
         * Zendesk custom field id that the additional contact info is attached to.
         */
        private const val ADDITIONAL_INFO_ID = 360010585438L
    }

    /**
     * The user is read through buildAdditionalInfo on each call, so the field reflects the user at
     * the time the request is created.
     */
    fun createConfiguration(): Configuration {
        return RequestConfiguration.Builder()
            .withRequestSubject(application.getString(R.string.support_email_subject))
            .withCustomFields(listOf(buildAdditionalInfo()))
            .config()
    }

    fun isContactAllowed(): Boolean {
        // False when the email is null or empty, as checked by isNotNullOrEmpty.
        return userService.user.email.isNotNullOrEmpty()
    }

    private fun buildAdditionalInfo(): CustomField {
        return CustomField(
            ADDITIONAL_INFO_ID,
            ContactHelper.buildAdditionalInfoForContact(
                userService.user,
                application
            )
        )
    }
}
