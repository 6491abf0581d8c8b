/*
 * Shows the end-of-period result for a PBS goal and asks the user whether to set a new one. When
 * the view is created, it records through the controller that the prompt was seen and flags the
 * goal for reset, and only then fills in the views. The title and image depend on whether the
 * controller reports the goal as achieved. The host context must implement the invitation
 * listener. The reset button reports agreement, and cancelling the dialog reports a decline.
 */
package com.quamelio.peak.app.ui.insights.pbs.setgoal.revamp

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.quamelio.peak.app.R
import com.quamelio.peak.app.ui.general.fragment.SHRBaseDialogFragment
import com.quamelio.peak.app.ui.insights.pbs.setgoal.PBSGoalController
import com.quamelio.peak.app.ui.insights.pbs.setgoal.SetPBSGoalInvitationListener
import javax.inject.Inject

class PbsGoalConclusionDialog : SHRBaseDialogFragment() {

    @Inject
    lateinit var pbsGoalController: PBSGoalController

    /**
     * Lazy, so the controller is queried once, on first use in setupViews after injection has
     * happened, and the answer is kept for the fragment's lifetime.
     */
    private val isGoalAchieved: Boolean by lazy { pbsGoalController.isGoalAchieved() }

    private lateinit var resetGoalButton: Button
    private lateinit var conclusionImageView: ImageView
    private lateinit var achievementTitleView: TextView

    private var listener: SetPBSGoalInvitationListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_pbs_goal_conclusion, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        resetGoalButton = view.findViewById(R.id.btn_pbs_goal_achievement_reset_goal)
        conclusionImageView = view.findViewById(R.id.iv_pbs_goal_conclusion)
        achievementTitleView = view.findViewById(R.id.tv_pbs_goal_achievement_title)

        // These run on every view creation, including recreation, before any button is tapped, so
        // the reset flag is set even if the user later cancels.
        pbsGoalController.storeHasSeenResetGoalPrompt()
        pbsGoalController.markGoalShouldBeReset(true)
        setupViews()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // Reading the host as the listener here means a host without the interface fails as
            // soon as the dialog attaches, with a message naming the interface.
            listener = context as SetPBSGoalInvitationListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement ${SetPBSGoalInvitationListener::class.java.canonicalName}")
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Only cancelling (back or outside tap) reports a decline; calling dismiss() from the
        // button does not reach onCancel.
        listener?.onDeclineToSetPBSGoal()
    }

    private fun setupViews() {
        if (isGoalAchieved) {
            achievementTitleView.setText(R.string.pbs_goal_achieved_title)
            conclusionImageView.setImageResource(R.drawable.ic_pbs_goal_reached)
        } else {
            achievementTitleView.setText(R.string.pbs_goal_not_achieved_title)
            conclusionImageView.setImageResource(R.drawable.ic_pbs_goal_not_reached)
        }
        resetGoalButton.setOnClickListener {
            // When no listener is attached, the tap neither reports agreement nor dismisses the
            // dialog.
            listener?.let {
                it.onAgreeToSetPBSGoal()
                dismiss()
            }
        }
    }

}
