/*
 * Shows the first-time results card. When per-category scores exist, it fills a circular meter
 * with the user's overall score and a table of category results; when the map is null or empty, it
 * shows the offline warning instead. animateAppearance checks the same condition, so the card it
 * animates is the one populateView made visible.
 */
package com.quamelio.peak.app.model.workoutsummary.module;

import android.content.Context;
import android.view.animation.Animation;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.ui.workoutsummary.module.SHRBaseWorkoutSummaryModuleViewHolder;
import com.quamelio.peak.app.ui.workoutsummary.module.ftue.SHRWorkoutSummaryFTUEModuleViewHolder;
import com.quamelio.peak.app.ui.workoutsummary.module.ftue.SHRWorkoutSummaryFTUEResultsTableAdapter;
import com.quamelio.peak.common.games.model.category.SHRCategory;
import com.quamelio.peak.ui.components.recyclerview.itemdecoration.DividerItemDecoration;
import com.quamelio.peak.ui.components.recyclerview.layoutmanager.WrapContentLinearLayoutManager;

import java.util.List;
import java.util.Map;

public class SHRWorkoutSummaryFTUEModule extends SHRBaseWorkoutSummaryModule {

    /**
     * Holds the same Context that is passed to the base constructor, and this class reads this
     * copy.
     */
    private Context context;
    private List<SHRCategory> categories;
    private Map<SHRCategory, Integer> categoriesPBS;
    private int userPBS;

    public SHRWorkoutSummaryFTUEModule(Context context, List<SHRCategory> categories, Map<SHRCategory, Integer> categoriesPBS, int userPBS) {
        super(context);

        this.layoutId = R.layout.workout_summary_ftue_module;
        this.iconResId = R.drawable.menu_icon_performance;
        this.titleResId = R.string.workout_summary_ftue_module_title;
        // Setting a description id makes the base populateView show the description, which
        // displayOfflineWarning hides again on the offline path.
        this.descriptionResId = R.string.workout_summary_ftue_module_description;

        this.context = context;
        this.categories = categories;
        this.categoriesPBS = categoriesPBS;
        this.userPBS = userPBS;
    }

    @Override
    public void populateView(RecyclerView.ViewHolder holder) {
        super.populateView(holder);

        if(holder instanceof SHRWorkoutSummaryFTUEModuleViewHolder) {
            SHRWorkoutSummaryFTUEModuleViewHolder ftueHolder = (SHRWorkoutSummaryFTUEModuleViewHolder) holder;

            // Only the score map is checked; the categories list goes to the adapter as given.
            if (this.categoriesPBS != null && !this.categoriesPBS.isEmpty()) {

                SHRWorkoutSummaryFTUEResultsTableAdapter mAdapter = new SHRWorkoutSummaryFTUEResultsTableAdapter(this.context, this.categories, this.categoriesPBS);

                // colors
                int meterColors[] = {
                        ContextCompat.getColor(this.context, R.color.peak_blue_highlight),
                        ContextCompat.getColor(this.context, R.color.peak_blue_default)
                };

                ftueHolder.wsPbsGraphCircularMeter.setColors(meterColors);
                // Pairs each color with a position: the highlight color at the start and the
                // default blue at the end.
                ftueHolder.wsPbsGraphCircularMeter.setPositions(new float[] { 0.0f, 1.0f });
                ftueHolder.wsPbsGraphCircularMeter.setEmptyColor(ContextCompat.getColor(this.context, R.color.lightish_grey));
                ftueHolder.wsPbsGraphCircularMeter.setValue(this.userPBS);

                // Both labels read back from the meter, so they show the value it holds after
                // setValue and whatever total it is configured with, truncated to whole numbers.
                ftueHolder.wsPbsGraphValueTextView.setText(String.valueOf((int) ftueHolder.wsPbsGraphCircularMeter.getValue()));
                ftueHolder.wsPbsGraphTotalTextView.setText(String.valueOf((int)ftueHolder.wsPbsGraphCircularMeter.getTotalValue()));

                // Adds the divider only once, because a reused holder's RecyclerView keeps
                // decorations from an earlier bind and would otherwise draw repeated dividers.
                if (ftueHolder.contentRecyclerView.getItemDecorationCount() == 0) {
                    ftueHolder.contentRecyclerView.addItemDecoration(new DividerItemDecoration(this.context));
                }
                ftueHolder.contentRecyclerView.setAdapter(mAdapter);
                ftueHolder.contentRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this.context));
            }
            else {
                displayOfflineWarning(ftueHolder);
            }
        }
    }

    @Override
    public void animateAppearance(SHRBaseWorkoutSummaryModuleViewHolder holder, Animation.AnimationListener onAnimationEndListener, int animationIdx) {
        if (this.categoriesPBS != null && !this.categoriesPBS.isEmpty()) {
            super.animateAppearance(holder, onAnimationEndListener, animationIdx);
        }
        else {
            // Animates the error card and starts the cloud animation instead of the content card,
            // which matches the offline view set in populateView.
            startOfflineWarningAnimation(holder, onAnimationEndListener, animationIdx);
        }
    }

    @Override
    public boolean shouldShow () {
        return true;
    }
}
