/*
 * Adapter for the FTUE results table, with one row per category. Each row shows the category name
 * in the category's own color. It also shows that category's score from the map, formatted into a
 * string resource, with the text before the last slash tinted dark grey. The row count is zero
 * whenever the category list or the score map is null or empty; otherwise it is the list size.
 */
package com.quamelio.peak.app.ui.workoutsummary.module.ftue;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.quamelio.peak.app.R;
import com.quamelio.peak.common.games.model.category.SHRCategory;
import com.quamelio.peak.common.games.utils.ResUtils;

import java.util.List;
import java.util.Map;

public class SHRWorkoutSummaryFTUEResultsTableAdapter extends RecyclerView.Adapter<SHRWorkoutSummaryFTUEResultsTableViewHolder> {

    /**
     * Used to resolve strings and colors during binding.
     */
    private Context context;
    private Map<SHRCategory, Integer> categoriesPBS;
    private List<SHRCategory> categories;

    public SHRWorkoutSummaryFTUEResultsTableAdapter(Context context, List<SHRCategory> categories, Map<SHRCategory, Integer> categoriesPBS) {
        this.context = context;
        this.categories = categories;
        this.categoriesPBS = categoriesPBS;
    }

    @Override
    public int getItemCount() {
        // An empty score map hides every row, even when categories exist.
        if (categories == null || categories.isEmpty() || categoriesPBS == null || categoriesPBS.isEmpty()) {
            return 0;
        }
        return categories.size();
    }

    @Override
    public SHRWorkoutSummaryFTUEResultsTableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.workout_summary_ftue_results_table_row, parent, false);
        return new SHRWorkoutSummaryFTUEResultsTableViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SHRWorkoutSummaryFTUEResultsTableViewHolder holder, int position) {

        if (categories != null && categoriesPBS != null) {

            final SHRCategory category = categories.get(position);

            if (category != null) {

                // Every non-null category needs an entry in the map, because the Integer is
                // unboxed here. It is widened to double and then cast back to int for display, so
                // 742 shows as "742".
                final double pbsScore = categoriesPBS.get(category);

                holder.categoryTitleTextView.setText(ResUtils.getStringResource(context, category.getCategoryNameID()));
                holder.categoryTitleTextView.setTextColor(category.getColor());

                String scoreString = String.format(context.getString(R.string.workout_summary_ftue_category_pbs_value), String.valueOf((int) pbsScore));
                SpannableStringBuilder ssb = new SpannableStringBuilder(scoreString);

                // The format string must contain a slash. For a formatted text such as "742 /
                // 1000", the slash is at index 4, so "742 " is tinted grey and "/ 1000" keeps the
                // row's default color.
                int totalScoreStartPosition = scoreString.toString().lastIndexOf("/");
                ForegroundColorSpan fcs = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.dark_grey_ftue_workoutsummary));
                ssb.setSpan(fcs, 0, totalScoreStartPosition, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                holder.variationTextView.setText(ssb);

            }

        }
    }

}
