/*
 * Lists A/B test experiments in a RecyclerView, one row per experiment showing its name and
 * current variant. Rows are inflated with the shared click listener. Each bind stores the bound
 * experiment on the holder, so a tap reports whichever experiment the recycled row shows now.
 * Until setExperiments gets a non-null list, the adapter reports no rows.
 */
package com.quamelio.peak.app.model.devconsole;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.Util;
import com.quamelio.peak.domain.abtesting.model.IAbTestExperiment;

import java.util.Date;
import java.util.List;

public class SHRDevConsoleABTestAdapter extends RecyclerView.Adapter<SHRDevConsoleABTestAdapter.ViewHolder> {

    public interface IABTestingClickListener {
        void clickedABTest(IAbTestExperiment experiment);
    }

    /**
     * Held by reference, not copied; changes the caller makes to the list show only after
     * setExperiments or another notify call.
     */
    private List<IAbTestExperiment> experiments;
    private IABTestingClickListener clickListener;

    public SHRDevConsoleABTestAdapter(IABTestingClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public SHRDevConsoleABTestAdapter(IABTestingClickListener clickListener, List<IAbTestExperiment> experiments) {
        this(clickListener);
        setExperiments(experiments);
    }

    /**
     * Replaces the list and redraws every row; null is accepted and shows an empty list.
     */
    public void setExperiments(List<IAbTestExperiment> experiments) {
        this.experiments = experiments;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dev_abtest_console_row, parent, false);
        return new ViewHolder(view, clickListener);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // A position past the end skips the bind, leaving the holder with whatever it showed
        // before.
        if (experiments != null && position < experiments.size()) {

            IAbTestExperiment experiment = experiments.get(position);

            holder.experimentNameTextView.setText(experiment.getName());

            holder.currentVariantNameTextView.setText(experiment.getVariant());

            // Must be set on every bind, or a recycled holder reports the experiment from its
            // previous position.
            holder.setExperiment(experiment);
        }

    }

    private String formatStartEndDatesText(Date startDate, Date endDate) {
        StringBuilder builder = new StringBuilder();
        if (startDate != null) {
            builder.append("Start date: ");
            builder.append(Util.dateToString(startDate, "yyyy-MM-dd"));
        }

        if (endDate != null) {
            if (builder.toString().equals("")) {
                builder.append("End date: ");
            } else {
                builder.append(", end date: ");
            }
            builder.append(Util.dateToString(endDate, "yyyy-MM-dd"));
        }

        return builder.toString();
    }

    @Override
    public int getItemCount() {
        if (experiments == null) {
            return 0;
        }

        return experiments.size();
    }


    /**
     * Static, so it keeps no reference to the adapter; the listener is passed in instead.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public LinearLayout rootLayout;
        public TextView experimentNameTextView;
        public TextView currentVariantNameTextView;

        private IAbTestExperiment experiment;
        private IABTestingClickListener clickListener;

        public ViewHolder(View itemView, IABTestingClickListener clickListener) {
            super(itemView);
            this.clickListener = clickListener;

            rootLayout = (LinearLayout) itemView.findViewById(R.id.ab_test_row_root_layout);
            experimentNameTextView = (TextView) itemView.findViewById(R.id.ab_test_row_name_textview);
            currentVariantNameTextView = (TextView) itemView.findViewById(R.id.ab_test_row_variant_textview);

            // The row's root layout forwards its clicks to onClick below.
            rootLayout.setOnClickListener(this);
        }

        public void setExperiment(IAbTestExperiment experiment) {
            this.experiment = experiment;
        }

        @Override
        public void onClick(View v) {
            // experiment is null if the holder was never bound to a valid position.
            clickListener.clickedABTest(this.experiment);
        }

    }
}
