/*
 * Shows one randomly chosen tip on the workout summary; the card is always shown and slides in
 * through the base title animation, delayed by the card's position.
 */
package com.quamelio.peak.app.model.workoutsummary.module;

import android.content.Context;
import android.view.animation.Animation;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.ui.workoutsummary.module.SHRBaseWorkoutSummaryModuleViewHolder;
import com.quamelio.peak.app.ui.workoutsummary.module.tip.SHRWorkoutSummaryTipModuleViewHolder;
import com.quamelio.peak.common.games.utils.ResUtils;

import java.util.Random;

public class SHRWorkoutSummaryTipModule extends SHRBaseWorkoutSummaryModule {

    private static final int NUMBER_OF_TIPS = 31;

    public SHRWorkoutSummaryTipModule(@NonNull Context context) {
        super(context);

        this.layoutId = R.layout.workout_summary_tip_module;
    }

    @Override
    public void populateView(RecyclerView.ViewHolder holder) {
        super.populateView(holder);

        if (!(holder instanceof SHRWorkoutSummaryTipModuleViewHolder)) {
            return;
        }

        SHRWorkoutSummaryTipModuleViewHolder tipViewHolder = (SHRWorkoutSummaryTipModuleViewHolder) holder;

        Random random = new Random();
        // nextInt(31) yields 0 to 30, so a roll of 7 looks up workout_summary_tip_7. A new tip is
        // drawn on every bind, so a rebound card can change its text.
        int tipNumber = random.nextInt(NUMBER_OF_TIPS);
        tipViewHolder.tipDescTextView.setText(ResUtils.getStringResource(context, "workout_summary_tip_" + tipNumber));
    }

    @Override
    public void animateAppearance(SHRBaseWorkoutSummaryModuleViewHolder holder, Animation.AnimationListener animationListener, int animationOffset) {
        if (!(holder instanceof SHRWorkoutSummaryTipModuleViewHolder)) {
            return;
        }

        Animation animation = buildDefaultTitleAnimation();

        animation.setAnimationListener(animationListener);
        // Offsets are in milliseconds, so a card at position 2 starts after 800 ms, staggering the
        // cards one after another.
        animation.setStartOffset(400 * animationOffset);

        SHRWorkoutSummaryTipModuleViewHolder tipViewHolder = (SHRWorkoutSummaryTipModuleViewHolder) holder;

        // The listener is attached only to this animation, so if the container is missing the
        // animation never starts and the listener is not called.
        if (tipViewHolder.tipContainerLinearLayout != null) {
            tipViewHolder.tipContainerLinearLayout.startAnimation(animation);
        }
    }

    @Override
    public boolean shouldShow() {
        return true;
    }
}
