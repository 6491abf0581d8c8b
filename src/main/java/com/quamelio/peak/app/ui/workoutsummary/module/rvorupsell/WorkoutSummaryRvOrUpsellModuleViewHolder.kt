/*
 * View holder for the workout summary module offering upsell, rv or continue: finds the root and
 * the three buttons once, in init.
 */
package com.quamelio.peak.app.ui.workoutsummary.module.rvorupsell

import android.view.View
import android.widget.Button
import com.quamelio.peak.app.R
import com.quamelio.peak.app.ui.workoutsummary.module.SHRBaseWorkoutSummaryModuleViewHolder

class WorkoutSummaryRvOrUpsellModuleViewHolder(itemView: View) :
    SHRBaseWorkoutSummaryModuleViewHolder(itemView) {
    val root: View
    /**
     * The buttons are nullable, so a layout lacking one of these ids leaves that field null.
     */
    val upsellButton: Button?
    val rvButton: Button?
    val continueButton: Button?

    init {
        this.root = itemView.findViewById(R.id.root)
        this.upsellButton = itemView.findViewById(R.id.ws_overlay_upsell_cta)
        this.rvButton = itemView.findViewById(R.id.ws_overlay_ads_cta)
        this.continueButton = itemView.findViewById(R.id.ws_overlay_continue_cta)
    }
}
