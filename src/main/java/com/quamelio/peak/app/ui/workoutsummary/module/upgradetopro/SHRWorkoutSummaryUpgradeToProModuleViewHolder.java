/*
 * Holds the upgrade-to-pro card view and its text view, both looked up once by id when the holder
 * is created. The text view's id has no module prefix, so it must stay unique within this row's
 * layout.
 */
package com.quamelio.peak.app.ui.workoutsummary.module.upgradetopro;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.ui.workoutsummary.module.SHRBaseWorkoutSummaryModuleViewHolder;

public class SHRWorkoutSummaryUpgradeToProModuleViewHolder extends SHRBaseWorkoutSummaryModuleViewHolder {
    public CardView upgradeToProCardview;
    public TextView upgradeToProTextView;

    public SHRWorkoutSummaryUpgradeToProModuleViewHolder(View itemView) {
        super(itemView);

        upgradeToProCardview = itemView.findViewById(R.id.workout_summary_upgrade_to_pro_cardview);
        upgradeToProTextView = itemView.findViewById(R.id.upgrade_to_pro_textview);
    }
}
