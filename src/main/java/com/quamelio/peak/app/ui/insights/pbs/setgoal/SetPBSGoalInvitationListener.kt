package com.quamelio.peak.app.ui.insights.pbs.setgoal

interface SetPBSGoalInvitationListener {

    fun onAgreeToSetPBSGoal()

    /**
     * Default no-op, so implementers only have to handle agreement.
     */
    fun onDeclineToSetPBSGoal() {
        // No op by default
    }
}
