package com.quamelio.peak.app.ftuegrouping.flow

import androidx.fragment.app.FragmentActivity
import com.quamelio.peak.app.flowcontroller.SHRFTUEController
import com.quamelio.peak.app.ftuegrouping.analytics.ScreenGroupAnalytics
import com.quamelio.peak.app.ftuegrouping.cache.ScreenGroupProgressStore
import com.quamelio.peak.app.model.user.service.IUserService
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Finishes the grouped FTUE: marks the FTUE as completed on the user, clears the resume
 * state, reports completion and shows the Home tips.
 */
@Singleton
class ScreenGroupCompletionRunner @Inject constructor(
    private val userService: IUserService,
    private val ftueController: SHRFTUEController,
    private val progressStore: ScreenGroupProgressStore,
    private val loader: ScreenGroupLoader,
    private val analytics: ScreenGroupAnalytics,
) {

    fun complete(activity: FragmentActivity) {
        // The completed flag is saved before the resume state is cleared and the loader is reset.
        userService.getUser().setFTUECompleted(true)
        userService.save()

        // Resume state is no longer needed once the flow has finished.
        progressStore.clear()
        loader.reset()

        // Both events are reported before the tips are shown.
        analytics.homeScreenShown()
        analytics.flowCompleted()

        // Runs last, after all state has been saved and cleared.
        ftueController.displayHomeTips(activity)
    }

}
