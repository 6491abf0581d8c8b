/*
 * Acts as the rate-us dialog's listener and turns its button clicks into actions. Rating through
 * the store opens the app's store page, and both that and feedback turn the library's prompt off.
 * Rating directly marks the rating in RateUsController and starts an in-app review. The initial
 * prompt button only records an action with the controller.
 */
package com.quamelio.peak.app.flowcontroller.rateus

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.quamelio.peak.app.model.user.service.IUserService
import com.quamelio.peak.app.ui.rateus.SHRRateUsDialog
import com.quamelio.peak.app.util.MailUtil
import hotchemi.android.rate.PreferenceHelper
import hotchemi.android.rate.UriHelper
import java.io.Serializable
import javax.inject.Inject
import javax.inject.Singleton
import net.lorlanor.peakalytics.enums.SHRRateUsSource
import toothpick.ProvidesSingletonInScope

@Singleton
@ProvidesSingletonInScope
class SHRRateUsFlowController @Inject constructor(
    private val userService: IUserService,
    private val rateUsController: RateUsController
) : SHRRateUsDialog.RateUsDialogListener, Serializable {

    private val nbDaysSinceCreation: Int
        get() = this.userService.getUser().nbDaysSinceCreation

    /**
     * Builds a view intent for the store URI of this app's own package and opens it. It then turns
     * the library prompt off and tells RateUsController that the user just rated.
     */
    override fun clickedRateUsRatePeak(context: Context, source: RateUsSource) {
        val packageName = context.packageName
        val intent = Intent(Intent.ACTION_VIEW, UriHelper.getGooglePlay(packageName))
        // When the store package is installed, the intent is pinned to it; otherwise any app that
        // handles the URI may open it.
        if (UriHelper.isPackageExists(context, GOOGLE_PLAY_PACKAGE_NAME)) {
            intent.setPackage(GOOGLE_PLAY_PACKAGE_NAME)
        }
        context.startActivity(intent)
        PreferenceHelper.setAgreeShowDialog(context, false)
        this.rateUsController.justRatedUs()
    }

    override fun clickedRateUsGiveFeedback(activity: Activity, source: RateUsSource) {
        // Feedback also turns the library prompt off before the support email is composed from the
        // user service.
        PreferenceHelper.setAgreeShowDialog(activity, false)
        MailUtil.sendSupportEmail(activity, this.userService)
    }

    override fun clickedRateUsLater(source: RateUsSource) {
    }

    override fun clickedInitialPromptButton() {
        this.rateUsController.recordPostAction()
    }

    override fun clickedRateUsDirectly(activity: Activity, source: RateUsSource) {
        this.rateUsController.justRatedUs()
        // The cast needs a FragmentActivity; any other Activity throws ClassCastException here,
        // after justRatedUs has already run.
        InAppReviewHelper.launchReview(activity as FragmentActivity)
    }

    /**
     * Both post-game sources map to one analytics value, and any source not listed here maps to
     * the Other value.
     */
    private fun toAnalytics(source: RateUsSource): SHRRateUsSource {
        return when (source) {
            RateUsSource.HOME_SCREEN -> SHRRateUsSource.SHRRateUsSourceHomeScreen
            RateUsSource.COME_BACK_TOMORROW -> SHRRateUsSource.SHRRateUsSourceComeBackTomorrow
            RateUsSource.POSTGAME_REGULAR, RateUsSource.POSTGAME_WORKOUT -> SHRRateUsSource.SHRRateUsSourcePostGame
            RateUsSource.WORKOUT_SUMMARY -> SHRRateUsSource.SHRRateUsSourceWorkoutSummary
            RateUsSource.PROFILE_SCREEN -> SHRRateUsSource.SHRRateUsSourceProfileScreen
            else -> SHRRateUsSource.SHRRateUsSourceOther
        }
    }

    companion object {

        private const val GOOGLE_PLAY_PACKAGE_NAME = "com.android.vending"
    }
}
