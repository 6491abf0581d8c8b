/*
 * Builds an upgrade-to-Pro card whose whole view opens the billing flow when tapped. Binding sets
 * the message text and registers this module as the click listener. The card view animates in
 * after a delay of 400 ms per position step, and shouldShow returns false in every case.
 */
package com.quamelio.peak.app.model.workoutsummary.module;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;

import androidx.recyclerview.widget.RecyclerView;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.flowcontroller.billing.SHRBillingController;
import com.quamelio.peak.app.ui.workoutsummary.module.SHRBaseWorkoutSummaryModuleViewHolder;
import com.quamelio.peak.app.ui.workoutsummary.module.upgradetopro.SHRWorkoutSummaryUpgradeToProModuleViewHolder;
import com.quamelio.peak.common.android.util.preferences.BillingSourceNamePreferences;

import net.lorlanor.peakalytics.enums.SHRBillingSource;

public class SHRWorkoutSummaryUpgradeToProModule extends SHRBaseWorkoutSummaryModule implements View.OnClickListener {

    /**
     * Used only by onClick to open the upgrade screen.
     */
    private SHRBillingController billingController;

    public SHRWorkoutSummaryUpgradeToProModule(Context context, SHRBillingController billingController) {
        super(context);
        this.billingController = billingController;
        this.layoutId = R.layout.workout_summary_upgrade_to_pro_module;
    }

    @Override
    public void populateView(RecyclerView.ViewHolder holder) {
        super.populateView(holder);

        if (!(holder instanceof SHRWorkoutSummaryUpgradeToProModuleViewHolder)) {
            return;
        }

        SHRWorkoutSummaryUpgradeToProModuleViewHolder upgradeToProHolder = (SHRWorkoutSummaryUpgradeToProModuleViewHolder) holder;
        upgradeToProHolder.upgradeToProTextView.setText(R.string.churn_daily_summary_card_message);
        // Setting the listener on itemView makes the entire card tappable; a rebind replaces the
        // earlier listener instead of adding a second one.
        upgradeToProHolder.itemView.setOnClickListener(this);
    }

    @Override
    public void animateAppearance(SHRBaseWorkoutSummaryModuleViewHolder holder, Animation.AnimationListener animationListener, int animationOffset) {
        if (!(holder instanceof SHRWorkoutSummaryUpgradeToProModuleViewHolder)) {
            return;
        }

        Animation animation = buildDefaultTitleAnimation();

        animation.setAnimationListener(animationListener);
        // Start offsets are in milliseconds, so position 3 waits 1200 ms.
        animation.setStartOffset(400 * animationOffset);

        SHRWorkoutSummaryUpgradeToProModuleViewHolder upgradeToProHolder = (SHRWorkoutSummaryUpgradeToProModuleViewHolder) holder;

        if (upgradeToProHolder.upgradeToProCardview != null) {
            upgradeToProHolder.upgradeToProCardview.startAnimation(animation);
        }
    }

    @Override
    public void onClick(View v) {
        SHRBillingSource source = SHRBillingSource.SHRBillingSourceProGameTrial;
        // The source name is stored before the upgrade screen opens, so it is already saved when
        // the billing flow starts; the billing source passed with it is a fixed enum value.
        BillingSourceNamePreferences.setSourceName(context, "workoutEnd_popUp_getMoreFromPeakWithPro");
        billingController.displayUpgradeToPro(context, source);
    }

    @Override
    public boolean shouldShow() {
        return false;
    }
}
