/*
 * Builds the account-creation prompt card of the workout summary. It is shown only when the guest
 * login controller asks for the registration banner. Binding wires the create-account button to
 * the callback, and its entry animation is delayed further for each animation already running.
 */
package com.quamelio.peak.app.model.workoutsummary.module

import android.content.Context
import android.view.animation.Animation

import androidx.recyclerview.widget.RecyclerView

import com.quamelio.peak.app.R
import com.quamelio.peak.app.ui.ftue.guest.login.GuestLoginController
import com.quamelio.peak.app.ui.workoutsummary.module.SHRBaseWorkoutSummaryModuleViewHolder
import com.quamelio.peak.app.ui.workoutsummary.module.SHRWorkoutSummaryRegistrationModuleViewHolder

class SHRWorkoutSummaryRegistrationModule(
    context: Context,
    private val guestLoginController: GuestLoginController,
    private val onCreateAccountButtonClick: () -> Unit
) : SHRBaseWorkoutSummaryModule(context) {

    init {
        layoutId = R.layout.workout_summary_registration_module
    }

    override fun shouldShow(): Boolean {
        return guestLoginController.shouldShowWorkoutSummaryRegistrationBanner()
    }

    /**
     * The safe cast makes this a no-op for any other holder type.
     */
    override fun populateView(viewHolder: RecyclerView.ViewHolder?) {
        super.populateView(viewHolder)

        (viewHolder as? SHRWorkoutSummaryRegistrationModuleViewHolder)?.createAccountButton?.apply {
            setOnClickListener {
                onCreateAccountButtonClick()
            }
        }
    }

    override fun animateAppearance(
        baseWorkoutSummaryModuleViewHolder: SHRBaseWorkoutSummaryModuleViewHolder,
        animationListener: Animation.AnimationListener,
        runningAnimations: Int
    ) {
        (baseWorkoutSummaryModuleViewHolder as? SHRWorkoutSummaryRegistrationModuleViewHolder)?.apply {

            buildDefaultCardAnimation().apply {
                // Each running animation adds 400 ms to the default offset, so with 2 running the
                // card starts 800 ms later than it would alone.
                startOffset += (400 * runningAnimations)
            }.also {
                root.startAnimation(it)
            }
        }
    }
}
