/*
 * Reports one onboarding step to Firebase analytics and echoes its details to the debug log.
 * trackStep first decides the step name and position. It then logs up to three events. Tutorial
 * begin and complete are chosen by substring matches on the raw step name, while the tutorial step
 * event uses the possibly remapped name. The mapper is consulted only for the upsell remap.
 */
package com.quamelio.peak.app.domain.ftuev2.usecase

import android.content.Context

import com.quamelio.peak.app.analytics.FirebaseAnalyticsLogger
import com.quamelio.peak.app.analytics.TutorialBegin
import com.quamelio.peak.app.analytics.TutorialComplete
import com.quamelio.peak.app.analytics.TutorialStep
import com.quamelio.peak.app.domain.ftuev2.analytics.FtueScreenToAnalyticsMapper
import com.quamelio.peak.app.domain.ftuev2.model.FtueScreenName
import com.quamelio.peak.app.model.user.service.IUserService
import com.quamelio.peak.common.util.extensions.equalsIgnoreCase
import com.quamelio.peak.common.util.log.PeakLog

import hotchemi.android.rate.PreferenceHelper

import javax.inject.Inject

class FlowAnalyticsTracker @Inject constructor(
    private val firebaseAnalyticsLogger: FirebaseAnalyticsLogger,
    private val mapper: FtueScreenToAnalyticsMapper
) {
    fun trackStep(
        context: Context,
        userService: IUserService,
        ftueFirstRelease: String,
        ftueName: String,
        ftueUserFlows: UserFlows,
        ftueVersion: Int,
        ftueStepName: String,
        ftueStepOrder: Int
    ) {
        // Both are assigned exactly once in the branch below, so each path must set both.
        val stepName: String
        val stepPosition: Int

        // The upsell step is reported as "see other plans" once that option has been clicked
        if (ftueStepName.equalsIgnoreCase("UPSELL") && PreferenceHelper.isSeeOtherPlansClicked(context)) {
            // Index 0 is passed because this remap has no nested sub-screen, and the mapper
            // supplies the replacement name and number.
            stepName = mapper.mapToAnalyticsEvent(FtueScreenName.SEE_OTHER_PLANS, 0)
            stepPosition = mapper.getStepNumber(FtueScreenName.SEE_OTHER_PLANS, 0)
        } else {
            stepName = ftueStepName
            stepPosition = ftueStepOrder
        }

        //tutorial_begin
        if (ftueStepName.contains("Skills1MentalAgility"))
            firebaseAnalyticsLogger.log(TutorialBegin("android_synapticlabs_v2"))

        //tutorial_step
        if (!userService.user.isFTUECompleted)
            firebaseAnalyticsLogger.log(TutorialStep(stepName, "android_synapticlabs_v2"))

        //tutorial_complete
        if (ftueStepName.contains("Homescreen"))
            firebaseAnalyticsLogger.log(TutorialComplete("android_synapticlabs_v2"))

        // The logged name and order are the remapped values, so they match what went to the step
        // event rather than the caller's arguments.
        PeakLog.debug("FTUE_TRACKER", message = "------ FTUE Step Tracking Start ------")
        PeakLog.debug("FTUE_TRACKER", message = "Context: $context")
        PeakLog.debug("FTUE_TRACKER", message = "User ID: ${userService.user.bbUid}")
        PeakLog.debug("FTUE_TRACKER", message = "FTUE First Release: $ftueFirstRelease")
        PeakLog.debug("FTUE_TRACKER", message = "FTUE Name: $ftueName")
        PeakLog.debug("FTUE_TRACKER", message = "FTUE User Flow: $ftueUserFlows")
        PeakLog.debug("FTUE_TRACKER", message = "FTUE Version: $ftueVersion")
        PeakLog.debug("FTUE_TRACKER", message = "FTUE Step Name: $stepName")
        PeakLog.debug("FTUE_TRACKER", message = "FTUE Step Order: $stepPosition")
        PeakLog.debug("FTUE_TRACKER", message = "------ FTUE Step Tracking End ------")
    }
}
