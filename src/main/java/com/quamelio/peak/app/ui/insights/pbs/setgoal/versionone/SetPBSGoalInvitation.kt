/*
 * Dialog fragment that invites the user to set a PBS goal while a looping Lottie animation plays,
 * and reports the choice to its host activity. The host must implement
 * SetPBSGoalInvitationListener, otherwise attaching throws. The set-goal button sends an analytics
 * event, calls onAgreeToSetPBSGoal and dismisses. The cancel button sends the dismiss event, calls
 * onDeclineToSetPBSGoal and dismisses. Cancelling the dialog any other way sends only the dismiss
 * event and does not notify the host.
 */
package com.quamelio.peak.app.ui.insights.pbs.setgoal.versionone

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.airbnb.lottie.LottieAnimationView
import com.quamelio.peak.app.R
import com.quamelio.peak.app.flowcontroller.statistics.SHRStatisticsController
import com.quamelio.peak.app.model.user.service.IUserService
import com.quamelio.peak.app.ui.general.fragment.SHRBaseDialogFragment
import com.quamelio.peak.app.ui.insights.pbs.setgoal.SetPBSGoalInvitationListener
import com.quamelio.peak.domain.analytics.service.IAnalyticsService
import javax.inject.Inject
import net.lorlanor.peakalytics.event.SHREventAction

class SetPBSGoalInvitation : SHRBaseDialogFragment() {

    @Inject lateinit var statisticsController: SHRStatisticsController
    @Inject lateinit var userService: IUserService
    @Inject lateinit var analyticsService: IAnalyticsService

    /**
     * Assigned in onAttach; it is non-null once attachment succeeds, because a host of the wrong
     * type throws instead.
     */
    private var listener: SetPBSGoalInvitationListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_set_pbs_goal_invitation, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupActions(view)
        setupAnimation(view)
        view.findViewById<View>(R.id.goal_invitation_layout)
                .also { setupWindowInsets(it, it) }
    }

    private fun setupActions(view: View) {
        view.findViewById<Button>(R.id.set_pbs_goal_invitation_ok_button).setOnClickListener { onSetGoalChoice() }
        view.findViewById<Button>(R.id.set_pbs_goal_invitation_cancel_button).setOnClickListener { onDismissChoice() }
    }

    private fun setupAnimation(view: View) {
        val animationView = view.findViewById<LottieAnimationView>(R.id.set_pbs_goal_invitation_lottie)
        val animationListener = object: AnimatorListenerAdapter() {
            override fun onAnimationRepeat(animation: Animator) {
                // Later loops skip the opening frames
                animationView.setMinFrame(LOTTIE_ANIMATION_MIN_FRAME)
            }
        }
        animationView.addAnimatorListener(animationListener)
    }

    private fun onSetGoalChoice() {
        // With no listener, tapping does nothing: no event is sent and the dialog stays open.
        listener?.let {
            analyticsService.sendEvent(
                    SHREventAction("PKEventActionTapGoalSetMyGoal")
            )
            it.onAgreeToSetPBSGoal()
            dismiss()
        }
    }

    private fun onDismissChoice() {
        analyticsService.sendEvent(
                SHREventAction("PKEventActionTapGoalDismiss")
        )
        // Unlike the set-goal path, the event is sent and the dialog is dismissed even when there
        // is no listener.
        listener?.onDeclineToSetPBSGoal()
        dismiss()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            listener = context as SetPBSGoalInvitationListener
        } catch (e: ClassCastException) {
            // Rethrown with the host's description so that a host not implementing the listener
            // fails at attach time with a clear message.
            throw ClassCastException(context.toString() +
                    " must implement SetPBSGoalInvitationListener")
        }

    }

    override fun onCancel(dialog: DialogInterface) {
        // Cancelling through back or an outside touch logs the same dismiss event as the cancel
        // button but skips onDeclineToSetPBSGoal.
        super.onCancel(dialog)
        analyticsService.sendEvent(
                SHREventAction("PKEventActionTapGoalDismiss")
        )
    }

    companion object {
        private const val LOTTIE_ANIMATION_MIN_FRAME = 24
    }
}
