/*
 * Binds the performance screen's views to SHRPerformanceActivity fields and releases them again,
 * using Butter Knife's Utils lookups against the root view. The constructor runs every lookup in a
 * fixed order and writes each result straight into the activity, and unbind() later nulls those
 * same fields. The two are meant to be called once each, in that order: a second unbind() throws
 * instead of clearing again.
 */
package com.quamelio.peak.app.ui.insights;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.chart.circularmeter.CircularMeter;
import com.quamelio.peak.ui.components.chart.line.graphbutton.ButtonWithGraph;

import butterknife.internal.Utils;

/**
 * Butter Knife binding object for SHRPerformanceActivity; it holds no views itself, only the
 * activity whose fields it fills.
 */
public class SHRPerformanceActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind(); a null value here marks the binding as
     * already released, which is what unbind() checks.
     */
    public SHRPerformanceActivity performanceActivity;

    /**
     * Each lookup searches view for the id and casts the match; a missing view or wrong type
     * throws IllegalStateException, with the quoted field label used in the message. Because
     * fields are assigned one by one, a failure part-way leaves the earlier fields set and the
     * later ones untouched, and the exception leaves the constructor.
     */
    public SHRPerformanceActivity_ViewBinding(SHRPerformanceActivity performanceActivity2, View view) {
        this.performanceActivity = performanceActivity2;
        // The view argument must be the root that contains all these ids, for example the
        // activity's decor or content view.
        performanceActivity2.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        performanceActivity2.performanceTitle = Utils.findRequiredViewAsType(view, R.id.performance_tab_title, "field 'performanceTitle'", TextView.class);
        performanceActivity2.performanceLinearLayout = Utils.findRequiredViewAsType(view, R.id.performance_activity_linear_layout, "field 'performanceLinearLayout'", LinearLayout.class);
        performanceActivity2.meterTitleTextView = Utils.findRequiredViewAsType(view, R.id.performance_fragment_pbs_meter_title_textview, "field 'meterTitleTextView'", TextView.class);
        performanceActivity2.performanceContentLayout = Utils.findRequiredViewAsType(view, R.id.performance_content_linear_layout, "field 'performanceContentLayout'", LinearLayout.class);
        // findRequiredView has no cast, so the field receives a plain View; the other untyped
        // lookups below work the same way.
        performanceActivity2.performanceLightStyleContentLayout = Utils.findRequiredView(view, R.id.performance_light_style_content, "field 'performanceLightStyleContentLayout'");
        // The CircularMeter and ButtonWithGraph lookups cast to the app's own chart components, so
        // the layout must declare exactly those classes or a subclass.
        performanceActivity2.pbsMeter = Utils.findRequiredViewAsType(view, R.id.stats_pbs_graph_circular_meter_light, "field 'pbsMeter'", CircularMeter.class);
        performanceActivity2.lightStylePbsValueTextView = Utils.findRequiredViewAsType(view, R.id.performance_fragment_pbs_meter_pbs_textview_light, "field 'lightStylePbsValueTextView'", TextView.class);
        performanceActivity2.currentPBSTextView = Utils.findRequiredViewAsType(view, R.id.performance_fragment_pbs_meter_pbs_textview, "field 'currentPBSTextView'", TextView.class);
        performanceActivity2.maxPBSTextView = Utils.findRequiredViewAsType(view, R.id.performance_fragment_pbs_meter_max_textview, "field 'maxPBSTextView'", TextView.class);
        performanceActivity2.lightStylePbsMaxTextView = Utils.findRequiredViewAsType(view, R.id.performance_fragment_pbs_meter_max_textview_light, "field 'lightStylePbsMaxTextView'", TextView.class);
        performanceActivity2.messageTextView = Utils.findRequiredViewAsType(view, R.id.performance_content_message_textview, "field 'messageTextView'", TextView.class);
        performanceActivity2.yourBrainButton = Utils.findRequiredViewAsType(view, R.id.performance_fragment_your_brain_button, "field 'yourBrainButton'", ButtonWithGraph.class);
        performanceActivity2.gamesStatsButton = Utils.findRequiredViewAsType(view, R.id.performance_fragment_games_stats_button, "field 'gamesStatsButton'", ButtonWithGraph.class);
        performanceActivity2.checkYourBrainLayout = Utils.findRequiredView(view, R.id.performance_activity_check_brain_card, "field 'checkYourBrainLayout'");
        performanceActivity2.checkYourStatsLayout = Utils.findRequiredView(view, R.id.performance_activity_check_stats_card, "field 'checkYourStatsLayout'");
        performanceActivity2.yourBrainProgressBar = Utils.findRequiredViewAsType(view, R.id.performance__activity_your_brain_progress_bar, "field 'yourBrainProgressBar'", ProgressBar.class);
        performanceActivity2.checkYourBrainMessage = Utils.findRequiredViewAsType(view, R.id.performance_activity_your_brain_message, "field 'checkYourBrainMessage'", TextView.class);
        performanceActivity2.pbsGraphCardTitle = Utils.findRequiredViewAsType(view, R.id.pbs_graph_card_title, "field 'pbsGraphCardTitle'", TextView.class);
        performanceActivity2.goalValueTextView = Utils.findRequiredViewAsType(view, R.id.pbs_graph_card_goal_value, "field 'goalValueTextView'", TextView.class);
        performanceActivity2.upgradeToProView = Utils.findRequiredView(view, R.id.performance_activity_upgrade_to_pro_cardview, "field 'upgradeToProView'");
        performanceActivity2.graphCardGoalGroup = Utils.findRequiredView(view, R.id.pbs_graph_card_goal_group, "field 'graphCardGoalGroup'");
        performanceActivity2.pbsCardView = Utils.findRequiredView(view, R.id.performance_content_pbs_card_view, "field 'pbsCardView'");
        performanceActivity2.pbsCardYourGoalTitleView = Utils.findRequiredViewAsType(view, R.id.pbs_graph_card_text2, "field 'pbsCardYourGoalTitleView'", TextView.class);
        // The separator is typed as LinearLayout, so the layout element with this id must be a
        // LinearLayout for the cast to pass.
        performanceActivity2.pbsCardPbsMeterSeparatorView = Utils.findRequiredViewAsType(view, R.id.performance_fragment_pbs_meter_separator_light, "field 'pbsCardPbsMeterSeparatorView'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Copied into a local so the field can be nulled before the activity's fields are cleared.
        SHRPerformanceActivity performanceActivity2 = this.performanceActivity;
        if (performanceActivity2 != null) {
            // Clearing this reference first is what makes the next unbind() call reach the
            // exception below.
            this.performanceActivity = null;
            // Each field set in the constructor is nulled here in the same order, so the activity
            // keeps no reference to views from a layout that has been torn down.
            performanceActivity2.toolbar = null;
            performanceActivity2.performanceTitle = null;
            performanceActivity2.performanceLinearLayout = null;
            performanceActivity2.meterTitleTextView = null;
            performanceActivity2.performanceContentLayout = null;
            performanceActivity2.performanceLightStyleContentLayout = null;
            performanceActivity2.pbsMeter = null;
            performanceActivity2.lightStylePbsValueTextView = null;
            performanceActivity2.currentPBSTextView = null;
            performanceActivity2.maxPBSTextView = null;
            performanceActivity2.lightStylePbsMaxTextView = null;
            performanceActivity2.messageTextView = null;
            performanceActivity2.yourBrainButton = null;
            performanceActivity2.gamesStatsButton = null;
            performanceActivity2.checkYourBrainLayout = null;
            performanceActivity2.checkYourStatsLayout = null;
            performanceActivity2.yourBrainProgressBar = null;
            performanceActivity2.checkYourBrainMessage = null;
            performanceActivity2.pbsGraphCardTitle = null;
            performanceActivity2.goalValueTextView = null;
            performanceActivity2.upgradeToProView = null;
            performanceActivity2.graphCardGoalGroup = null;
            performanceActivity2.pbsCardView = null;
            performanceActivity2.pbsCardYourGoalTitleView = null;
            performanceActivity2.pbsCardPbsMeterSeparatorView = null;
            return;
        }
        // Reached only when performanceActivity is already null, that is, on a repeated unbind()
        // or after a constructor that never stored the activity.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
