/*
 * View holder for the workout summary's registration module: finds the root view and the
 * create-account call-to-action once, in init, so binding code reuses them.
 */
package com.quamelio.peak.app.ui.workoutsummary.module

import android.view.View
import com.quamelio.peak.app.R
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont

class SHRWorkoutSummaryRegistrationModuleViewHolder(itemView: View) :
    SHRBaseWorkoutSummaryModuleViewHolder(itemView) {
    var createAccountButton: TextViewWithFont? = null
    val root: View

    init {
        root = itemView.findViewById(R.id.root)
        createAccountButton =
            itemView.findViewById(R.id.workout_summary_registration_banner_main_cta)
    }
}
