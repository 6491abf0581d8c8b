/*
 * Feeds Metric items to an AdapterView, drawing each one as an icon, a value and an upper-cased
 * label. The list can be replaced, appended to or trimmed. Every row is reported disabled, so none
 * can be selected or clicked.
 */
package com.quamelio.peak.app.ui.insights.advancedinsights.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.ui.insights.advancedinsights.Metric;

import java.util.ArrayList;
import java.util.List;

public class MetricAdapter extends BaseAdapter {

    private List<Metric> metrics;

    /**
     * Starts from an empty mutable list, so the add methods work straight away.
     */
    public MetricAdapter() {
        resetData(0);
    }

    public MetricAdapter(List<Metric> metrics) {
        this.metrics = metrics;
    }

    // Keeps only the first count metrics; a count of zero or less starts an empty list
    public void resetData(int count) {
        if (count <= 0) {
            metrics = new ArrayList<>();
        } else {
            // subList returns a view over the current list, and changes made through it also reach
            // the list it came from. A count larger than the list's size throws.
            metrics = metrics.subList(0, count);
        }
    }

    public void setMetrics(List<Metric> metrics) {
        this.metrics = metrics;
    }

    public void addInsight(Metric metric) {
        metrics.add(metric);
    }

    public void addInsights(List<Metric> metrics) {
        this.metrics.addAll(metrics);
    }

    @Override
    public int getCount() {
        return metrics != null ? metrics.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return metrics.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay tied to an item when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when no recycled row is offered. A reused row has its icon, value and
        // label all set again below.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.gameloop_stat_item, parent, false);
        }

        Metric metric = (Metric) getItem(position);

        ImageView iconImageView = convertView.findViewById(R.id.gameloop_stat_icon_imageview);
        iconImageView.setImageResource(metric.iconResId);

        TextView valueTextView = convertView.findViewById(R.id.gameloop_stat_value_textview);
        valueTextView.setText(metric.value);

        TextView nameTextView = convertView.findViewById(R.id.gameloop_stat_label_textview);
        nameTextView.setAllCaps(true);
        nameTextView.setText(metric.labelResId);

        return convertView;
    }

    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }
}
