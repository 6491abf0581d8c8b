/*
 * Shows a list of insight results as tinted cards in a RecyclerView. Each bound card shows its
 * 1-based position, score and elapsed time. It then rebuilds a column of metric lines: a rank line
 * first, followed by one line per metric in the response. The list comes from setInsights and is
 * read on every bind and count. The tint is fixed when the adapter is built.
 */
package com.quamelio.peak.app.ui.insights.advancedinsights.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.quamelio.game.message.response.InsightsResponse;
import com.quamelio.peak.app.R;
import com.quamelio.peak.app.ui.insights.advancedinsights.Metric;
import com.quamelio.peak.common.games.utils.ResUtils;
import com.quamelio.peak.common.games.utils.view.ColourUtils;
import com.quamelio.peak.common.games.utils.view.Formatter;

import java.util.List;

public class InsightResponseAdapter extends RecyclerView.Adapter<InsightResponseAdapter.InsightCardViewHolder> {

    /**
     * Looks up the card's child views once per inflated item, so binding does not repeat the
     * searches.
     */
    public static class InsightCardViewHolder extends RecyclerView.ViewHolder {

        public CardView cardView;
        public LinearLayout rootLinearLayout;
        public RelativeLayout cardHeaderRelativeLayout;
        public ImageView cardHeaderIconImageView;
        public TextView positionTextView;
        public TextView scoreTextView;
        public TextView timeTextView;

        public InsightCardViewHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.insight_card_root_cardview);
            rootLinearLayout = itemView.findViewById(R.id.insight_card_root_linearlayout);
            cardHeaderRelativeLayout = itemView.findViewById(R.id.insight_card_header_relativelayout);
            cardHeaderIconImageView = itemView.findViewById(R.id.insight_card_header_icon_imageview);
            positionTextView = itemView.findViewById(R.id.insight_card_position_textview);
            scoreTextView = itemView.findViewById(R.id.insight_card_score_textview);
            timeTextView = itemView.findViewById(R.id.insight_card_time_textview);
        }
    }

    private int tintColor;
    private Context context;
    private List<InsightsResponse.InsightResponse> insights;

    public InsightResponseAdapter(Context context, int tintColor) {
        this.context = context;
        this.tintColor = tintColor;
    }

    /**
     * Inflates with attachToRoot false because the RecyclerView attaches the item itself.
     */
    @Override
    public InsightCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View insightCardItemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.insight_card_item, parent, false);
        return new InsightCardViewHolder(insightCardItemView);
    }

    @Override
    public void onBindViewHolder(InsightCardViewHolder holder, int position) {
        holder.cardView.setCardBackgroundColor(tintColor);

        // Relies on a list having been set. getItemCount reports zero while it is null, so no bind
        // happens before then.
        InsightsResponse.InsightResponse insightResponse = insights.get(position);

        // The header shade is derived from the same tint by passing -0.12 to
        // ColourUtils.adjustBrightness, so it follows whatever colour the card uses.
        holder.cardHeaderRelativeLayout.setBackgroundColor(ColourUtils.adjustBrightness(tintColor, -0.12f));
        holder.cardHeaderIconImageView.setColorFilter(tintColor);
        // The displayed position is 1-based: the first row, position 0, shows 1.
        holder.positionTextView.setText(String.valueOf(position + 1));
        holder.scoreTextView.setText(String.valueOf(insightResponse.score));
        holder.timeTextView.setText(Formatter.formatElapsedTime(context, insightResponse.timestamp));

        // A recycled holder still carries the metric lines from its last row, so they are removed
        // before new ones are added. Without this, a reused card would show both sets.
        holder.rootLinearLayout.removeAllViews();

        // The rank text is found by building a string resource name at run time; for example, rank
        // 3 gives gamerank_3, which ResUtils looks up.
        Metric gameRankMetric = new Metric(R.drawable.game_icon_level_large, R.string.gamesummary_rank, ResUtils.getStringResource(context, "gamerank_" + insightResponse.rank));
        addMetricLine(LayoutInflater.from(context), holder.rootLinearLayout, gameRankMetric);

        // Adds one line per metric, in the response's order, after the rank line.
        for (InsightsResponse.MetricsResponse metricsResponse : insightResponse.metrics) {
            Metric metric = new Metric(context, metricsResponse);
            addMetricLine(LayoutInflater.from(context), holder.rootLinearLayout, metric);
        }
    }

    /**
     * Inflates a line against the container to get its layout params, without attaching it. It
     * fills the icon, label and value from the metric, then appends the line.
     */
    private void addMetricLine(LayoutInflater inflater, LinearLayout rootLinearLayout, Metric metric) {
        View metricLineView = inflater.inflate(R.layout.insight_card_metric_line, rootLinearLayout, false);
        ImageView iconImageView = metricLineView.findViewById(R.id.insight_card_metric_icon_imageview);
        iconImageView.setImageResource(metric.iconResId);
        TextView nameTextView = metricLineView.findViewById(R.id.insight_card_metric_label_textview);
        nameTextView.setText(metric.labelResId);
        TextView valueTextView = metricLineView.findViewById(R.id.insight_card_metric_value_textview);
        valueTextView.setText(metric.value);
        rootLinearLayout.addView(metricLineView);
    }

    @Override
    public int getItemCount() {
        return insights != null ? insights.size() : 0;
    }

    /**
     * Replaces the reference only. Cards already on screen keep their content until the
     * RecyclerView binds them again.
     */
    public void setInsights(List<InsightsResponse.InsightResponse> insights) {
        this.insights = insights;
    }
}
