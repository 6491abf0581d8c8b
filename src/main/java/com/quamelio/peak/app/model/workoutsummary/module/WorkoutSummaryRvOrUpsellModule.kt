/*
 * A workout summary card that offers three actions: an upsell button, an rv button and a continue
 * button. It inflates its own layout and wires caller-supplied callbacks onto the buttons. It then
 * hands the holder to onPopulateView for any further setup, and it slides in with the default card
 * animation, delayed according to how many animations are already running.
 */
package com.quamelio.peak.app.model.workoutsummary.module

import android.content.Context
import android.view.animation.Animation
import androidx.recyclerview.widget.RecyclerView
import com.quamelio.peak.app.R
import com.quamelio.peak.app.ui.workoutsummary.module.SHRBaseWorkoutSummaryModuleViewHolder
import com.quamelio.peak.app.ui.workoutsummary.module.rvorupsell.WorkoutSummaryRvOrUpsellModuleViewHolder

class WorkoutSummaryRvOrUpsellModule(context: Context,
                                      private val upsellCTACaption: String,
                                      private val onUpsellShowClick: () -> Unit,
                                      private val onWatchRvClick: () -> Unit,
                                      private val onContinueClick: () -> Unit,
                                      private val onPopulateView: (WorkoutSummaryRvOrUpsellModuleViewHolder) -> Unit) : SHRBaseWorkoutSummaryModule(context) {

    /**
     * Sets this module's layout resource at construction, before any view is populated.
     */
    init {
        layoutId = R.layout.workout_summary_module_rv_or_upsell
    }

    /**
     * Base population always runs first. Buttons are wired only when the holder is a
     * WorkoutSummaryRvOrUpsellModuleViewHolder, so any other holder gets just the base setup and
     * onPopulateView is not called.
     */
    override fun populateView(viewHolder: RecyclerView.ViewHolder) {
        super.populateView(viewHolder)

        if (viewHolder is WorkoutSummaryRvOrUpsellModuleViewHolder) {
            viewHolder.apply {
                // Each button is optional on the holder; a missing one is skipped by the safe call
                // instead of throwing.
                upsellButton?.text = upsellCTACaption
                upsellButton?.setOnClickListener { onUpsellShowClick() }
                rvButton?.setOnClickListener { onWatchRvClick() }
                continueButton?.setOnClickListener { onContinueClick() }
            }
            // Runs after the default wiring, so anything the callback sets on the holder replaces
            // the caption or listeners set above.
            onPopulateView(viewHolder)
        }
    }

    /**
     * This card is shown unconditionally.
     */
    override fun shouldShow(): Boolean {
        return true
    }

    override fun animateAppearance(viewHolder: SHRBaseWorkoutSummaryModuleViewHolder,
                                   animationListener: Animation.AnimationListener,
                                   runningAnimations: Int) {
        if (viewHolder is WorkoutSummaryRvOrUpsellModuleViewHolder) {
            val animation: Animation = buildDefaultCardAnimation()
            // Staggers the card behind those already animating, 400 ms per running animation; with
            // two running, it starts 800 ms after the default offset.
            animation.startOffset += runningAnimations * 400
            viewHolder.root.startAnimation(animation)
        }
    }
}
