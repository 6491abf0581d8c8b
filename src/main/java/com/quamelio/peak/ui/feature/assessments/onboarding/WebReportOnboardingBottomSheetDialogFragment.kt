/*
 * Shows a non-cancelable Compose bottom sheet that celebrates a finished assessment with confetti
 * and a sound. When its button is clicked, it opens the assessments screen and then the matching
 * report. Toothpick injects dependencies in onAttach from an application, activity and fragment
 * scope chain, and that scope is closed in onDestroy. The assessment type and report id come from
 * the required fragment arguments. Each resume posts a screen-shown event on the default EventBus.
 */
package com.quamelio.peak.ui.feature.assessments.onboarding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.Lifecycle

import com.airbnb.lottie.LottieAnimationView
import com.quamelio.peak.app.flowcontroller.TopNavigationRouter
import com.quamelio.peak.app.navigation.event.SHROnScreenShownEvent
import com.quamelio.peak.app.navigation.screen.IScreen
import com.quamelio.peak.common.games.utils.sound.SHRSoundManager
import com.quamelio.peak.domain.assessments.model.AssessmentType
import com.quamelio.peak.domain.assessments.repository.AssessmentsRepository
import com.quamelio.peak.ui.components.bottomsheets.RoundedBottomSheetDialogFragment
import com.quamelio.peak.ui.components.util.view.doOnEnd
import com.quamelio.peak.ui.core.extension.ComposableLifecycle
import com.quamelio.peak.ui.core.extension.contentView
import com.quamelio.peak.ui.core.res.PeakTheme

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus

import toothpick.Toothpick

class WebReportOnboardingBottomSheetDialogFragment : RoundedBottomSheetDialogFragment(), IScreen {
    @Inject
    lateinit var assessmentsRepository: AssessmentsRepository

    @Inject
    lateinit var soundManager: SHRSoundManager

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val currentActivity = requireActivity()
        // The fragment scope is opened under the activity and application scopes before inject
        // runs. Because onAttach precedes onCreateView, the lateinit fields are set before the
        // view code uses them.
        val scope = Toothpick.openScopes(currentActivity.application, currentActivity, this)
        Toothpick.inject(this, scope)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ComposeView =
        contentView(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)) {
            // A missing argument throws from requireNotNull. An unknown type string is handed to
            // AssessmentType.from with no guard here.
            val assessmentTypeValue = requireNotNull(arguments?.getString("assessmentType"))
            val assessmentType = AssessmentType.from(assessmentTypeValue)

            val reportId = requireNotNull(arguments?.getString("reportId"))

            // With isCancelable false, back presses and outside taps do not close the sheet,
            // leaving the button path as the way out.
            isCancelable = false

            ComposableLifecycle { _, event ->
                if (event == Lifecycle.Event.ON_CREATE) {
                    showConfetti()
                }
            }

            PeakTheme {
                OnboardingDialog(
                    onButtonClicked = {
                        openReport(assessmentType, reportId)
                    },
                )
            }
        }

    override fun onResume() {
        super.onResume()
        EventBus.getDefault().post(SHROnScreenShownEvent(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        Toothpick.closeScope(this)
    }

    private fun showConfetti() {
        (dialog?.window)?.let { window ->
            requireContext().apply {
                createConfettiAnimation(this, window, com.quamelio.peak.app.R.raw.rewards_lottie_confetti_top)
                createConfettiAnimation(this, window, com.quamelio.peak.app.R.raw.rewards_lottie_confetti_side)
                createConfettiAnimation(this, window, com.quamelio.peak.app.R.raw.rewards_lottie_confetti_blast)
            }
            soundManager.playAppSound(requireContext(), com.quamelio.peak.app.R.raw.ui_rewards_screen_score)
        }
    }

    private fun createConfettiAnimation(
        context: Context,
        window: Window,
        animation: Int,
    ) {
        val confettiAnimation = LottieAnimationView(context)
        // Each call adds another full-size overlay on top of the dialog content, so showConfetti
        // stacks three layers.
        window.addContentView(
            confettiAnimation,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT),
        )
        // Remove the overlay again once the animation has played
        confettiAnimation.doOnEnd { (confettiAnimation.parent as ViewGroup).removeView(confettiAnimation) }
        confettiAnimation.setAnimation(animation)
        confettiAnimation.playAnimation()
    }

    internal fun openReport(
        assessmentType: AssessmentType,
        reportId: String,
    ) {
        val context = requireContext()

        val assessmentsIntent =
            TopNavigationRouter.getAssessmentsIntent(context).apply {
                // CLEAR_TOP with SINGLE_TOP reuses an existing assessments activity and finishes
                // the activities above it instead of stacking a new one. The report activity is
                // then started on top.
                addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_SINGLE_TOP,
                )
            }
        startActivity(assessmentsIntent)

        val reportIntent =
            TopNavigationRouter.getAssessmentReportIntent(context, assessmentType, reportId).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
        startActivity(reportIntent)

        // The repository call and dismiss run only after both activity starts. If either start
        // throws, both are skipped.
        assessmentsRepository.dismissPendingWebReport()

        dismiss()
    }

    override fun getScreenId(): String {
        return TAG
    }

    companion object {
        private const val TAG = "WebReportOnboardingBottomSheetDialogFragment"
    }
}
