/*
 * Adapter for the workout summary list, where each row is a module object. getItemViewType returns
 * the module's layout id, and onCreateViewHolder both inflates that layout and switches on it to
 * pick the holder class. onBindViewHolder lets the module populate the holder, runs extra binding
 * for header and back-button modules, and records where the registration card sits. It also starts
 * an appear animation for rows not animated before. The adapter passes itself and a running count
 * of animations into animateAppearance, and onAnimationEnd lowers that count.
 */
package com.quamelio.peak.app.ui.workoutsummary.module;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import androidx.recyclerview.widget.RecyclerView;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.model.workoutsummary.module.SHRBaseWorkoutSummaryModule;
import com.quamelio.peak.app.model.workoutsummary.module.SHRWorkoutSummaryHeaderModule;
import com.quamelio.peak.app.model.workoutsummary.module.SHRWorkoutSummaryRegistrationModule;
import com.quamelio.peak.app.model.workoutsummary.module.WorkoutSummaryBackButtonModule;
import com.quamelio.peak.app.ui.workoutsummary.module.dailypoints.SHRWorkoutSummaryDailyPointsModuleViewHolder;
import com.quamelio.peak.app.ui.workoutsummary.module.ftue.SHRWorkoutSummaryFTUEModuleViewHolder;
import com.quamelio.peak.app.ui.workoutsummary.module.header.SHRWorkoutSummaryHeaderModuleViewHolder;
import com.quamelio.peak.app.ui.workoutsummary.module.highscore.SHRWorkoutSummaryHighScoreModuleViewHolder;
import com.quamelio.peak.app.ui.workoutsummary.module.pbs.SHRWorkoutSummaryPBSModuleViewHolder;
import com.quamelio.peak.app.ui.workoutsummary.module.rank.SHRWorkoutSummaryRankModuleViewHolder;
import com.quamelio.peak.app.ui.workoutsummary.module.rvorupsell.WorkoutSummaryRvOrUpsellModuleViewHolder;
import com.quamelio.peak.app.ui.workoutsummary.module.tip.SHRWorkoutSummaryTipModuleViewHolder;
import com.quamelio.peak.app.ui.workoutsummary.module.upgradetopro.SHRWorkoutSummaryUpgradeToProModuleViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SHRWorkoutSummaryModuleAdapter extends RecyclerView.Adapter<SHRBaseWorkoutSummaryModuleViewHolder> implements Animation.AnimationListener {

    /**
     * Stays null until the first shown module is added; getItemCount and getItem treat null as an
     * empty list.
     */
    private List<SHRBaseWorkoutSummaryModule> modules;
    /**
     * Furthest position already animated. It starts at -1 so that position 0 animates on its first
     * bind, and scrolling back to earlier rows never animates them again.
     */
    private int lastPosition = -1;
    /**
     * Count of appearance animations started and not yet ended. For example, a card bound while
     * two others are still animating receives 2.
     */
    private int animationRunning = 0;
    /**
     * Null means no registration card has been bound, or it was already removed.
     */
    private Integer registrationCardPosition = null;

    /**
     * Modules whose shouldShow is false are dropped silently. A shown module is appended, and the
     * insert is notified at the old size: with 3 modules, the new one is reported at index 3.
     */
    public void addModule(SHRBaseWorkoutSummaryModule module) {
        if (module.shouldShow()) {
            if (modules == null) {
                modules = new ArrayList<>();
            }
            int prevSize = modules.size();
            modules.add(module);
            notifyItemInserted(prevSize);
        }
    }

    /**
     * The scan finds the index of the first equal module, which is the same element
     * List.remove(Object) removes. If no module matches, the index ends at the list size, but
     * remove returns false and nothing is notified.
     */
    public void removeModule(SHRBaseWorkoutSummaryModule module) {
        if (modules != null) {
            int modulePosition = 0;
            for (SHRBaseWorkoutSummaryModule m : modules) {
                if (m != null && module != null && m.equals(module)) {
                    break;
                }
                modulePosition++;
            }

            if (modules.remove(module)) {
                notifyItemRemoved(modulePosition);
            }
        }
    }

    public boolean isModulePresent(SHRBaseWorkoutSummaryModule module) {
        // The list is created only by the first shown addModule; before that nothing is present.
        return modules != null && modules.contains(module);
    }

    /**
     * viewType is the layout resource id that getItemViewType returned. A layout id outside these
     * cases yields a null holder.
     */
    @Override
    public SHRBaseWorkoutSummaryModuleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(viewType, parent, false);

        SHRBaseWorkoutSummaryModuleViewHolder result;
        switch (viewType) {
            case R.layout.workout_summary_header_module:
                result = new SHRWorkoutSummaryHeaderModuleViewHolder(itemView);
                break;

            case R.layout.item_workout_summary_back_button:
                result = new WorkoutSummaryBackButtonModule.WorkoutSummaryBackButtonViewHolder(itemView);
                break;

            case R.layout.workout_summary_pbs_module:
                result = new SHRWorkoutSummaryPBSModuleViewHolder(itemView);
                break;

            case R.layout.workout_summary_ftue_module:
                result = new SHRWorkoutSummaryFTUEModuleViewHolder(itemView);
                break;

            case R.layout.workout_summary_high_score_module:
                result = new SHRWorkoutSummaryHighScoreModuleViewHolder(itemView);
                break;

            case R.layout.workout_summary_rank_module:
                result = new SHRWorkoutSummaryRankModuleViewHolder(itemView);
                break;

            case R.layout.workout_summary_daily_points_module:
                result = new SHRWorkoutSummaryDailyPointsModuleViewHolder(itemView);
                break;

            case R.layout.workout_summary_tip_module:
                result = new SHRWorkoutSummaryTipModuleViewHolder(itemView);
                break;

            case R.layout.workout_summary_module_rv_or_upsell:
                result = new WorkoutSummaryRvOrUpsellModuleViewHolder(itemView);
                break;

            case R.layout.workout_summary_upgrade_to_pro_module:
                result = new SHRWorkoutSummaryUpgradeToProModuleViewHolder(itemView);
                break;

            case R.layout.workout_summary_registration_module:
                result = new SHRWorkoutSummaryRegistrationModuleViewHolder(itemView);
                break;

            default:
                result = null;
        }
        return result;
    }

    @Override
    public void onBindViewHolder(SHRBaseWorkoutSummaryModuleViewHolder holder, int position) {

        // getItem returns null for an index past the end, and in that case the whole bind is
        // skipped.
        final int pos = holder.getAdapterPosition();
        final SHRBaseWorkoutSummaryModule module = getItem(pos);

        if (module != null) {
            module.populateView(holder);

            // These two module types need one more binding step after populateView.
            if (module instanceof SHRWorkoutSummaryHeaderModule) {
                final SHRWorkoutSummaryHeaderModule headerModule = (SHRWorkoutSummaryHeaderModule) module;
                headerModule.initialiseHeaderViews(holder);
            } else if( module instanceof WorkoutSummaryBackButtonModule) {
                final WorkoutSummaryBackButtonModule workoutSummaryBackButtonModule = (WorkoutSummaryBackButtonModule) module;
                workoutSummaryBackButtonModule.bind(holder);
            }

            // The position is stored only so that refreshRegistrationCard knows a registration
            // card has been shown.
            if (module instanceof SHRWorkoutSummaryRegistrationModule) {
                // Recorded at bind time; refreshRegistrationCard later checks it before locating
                // and removing the card.
                registrationCardPosition = pos;
            }

            // Animate in
            if (pos > lastPosition) {
                // Only rows beyond the furthest animated position get here, so each row animates
                // at most once, in the order rows first appear.
                module.animateAppearance(holder, this, animationRunning);
                lastPosition = pos;
                animationRunning++;
            }
        }

    }

    /**
     * Acts only when the banner should be hidden and a registration card was bound. The list is
     * non-null then, because that position is recorded only after getItem found a module. The card
     * is located by type, not by the stored position. If no registration module remains, the
     * position ends at the list size and nothing is removed, but the stored position is still
     * cleared.
     */
    public void refreshRegistrationCard(boolean shouldShowWorkoutSummaryRegistrationBanner) {

        if (!shouldShowWorkoutSummaryRegistrationBanner && registrationCardPosition != null) {

            int position = 0;
            for (SHRBaseWorkoutSummaryModule m : modules) {
                if (m instanceof SHRWorkoutSummaryRegistrationModule) {
                    break;
                }
                position++;
            }
            registrationCardPosition = null;

            if (position < modules.size()) {
                modules.remove(position);
                notifyItemRemoved(position);
            }
        }
    }

    /**
     * The module's layout id doubles as the view type. A missing module falls back to the default
     * type 0, which onCreateViewHolder has no case for.
     */
    @Override
    public int getItemViewType(int position) {
        SHRBaseWorkoutSummaryModule module = getItem(position);
        if (module != null) {
            return module.getLayoutId();
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        if (modules == null || modules.isEmpty()) {
            return 0;
        } else {
            return modules.size();
        }
    }

    /**
     * Only the upper bound is checked: any index past the last element gives null.
     */
    private SHRBaseWorkoutSummaryModule getItem(int position) {
        SHRBaseWorkoutSummaryModule result = null;

        if (modules != null && modules.size() - 1 >= position) {
            result = modules.get(position);
        }

        return result;
    }

    @Override
    public void onAnimationStart(Animation animation) {    }

    /**
     * Floored at zero, so extra end callbacks cannot drive the count negative and skew later
     * animateAppearance calls.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        animationRunning--;
        if (animationRunning < 0) {
            animationRunning = 0;
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {    }

}
