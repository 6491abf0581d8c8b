/*
 * Connects an activity's view fields to views in its layout and later disconnects them. A
 * constructor looks up each view by resource id under a root view and stores it on the activity,
 * failing at once if a required view is absent or has the wrong type. unbind clears every one of
 * those fields and drops the stored activity reference. The binder owns that link, so unbind may
 * run only once per binding, and each field set in the constructor has a matching clear in unbind.
 */
package com.quamelio.peak.app.ui.insights.advancedinsights;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.chart.line.LineChartView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class SHRAdvancedInsightsActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled; it is set to null by unbind, which is how a second
     * unbind call is detected.
     */
    private SHRAdvancedInsightsActivity target;
    
    /**
     * Uses the window's decor view as the search root, so every id must exist somewhere in the
     * activity's whole view tree. The activity's content view must already be in place, or the
     * first required lookup fails.
     */
    public SHRAdvancedInsightsActivity_ViewBinding(SHRAdvancedInsightsActivity target) {
        this(target, target.getWindow().getDecorView());
    }
    
    /**
     * Stores the target first, then assigns one field per lookup in order. The quoted field name
     * only feeds the error message raised when a lookup fails. A missing or mistyped id stops
     * construction part way, leaving earlier fields set and later ones unset.
     */
    public SHRAdvancedInsightsActivity_ViewBinding(SHRAdvancedInsightsActivity target, View source) {
        this.target = target;
        
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.advanced_insights_appbarlayout, "field 'appBarLayout'", AppBarLayout.class);
        target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.advanced_insights_toolbarlayout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.advanced_insights_toolbar, "field 'toolbar'", Toolbar.class);
        target.headerRelativeLayout = Utils.findRequiredViewAsType(source, R.id.advanced_insights_header_relativelayout, "field 'headerRelativeLayout'", RelativeLayout.class);
        target.headerImageView = Utils.findRequiredViewAsType(source, R.id.advanced_insights_header_imageview, "field 'headerImageView'", ImageView.class);
        // Looked up without a type check, so any View subclass with this id is accepted.
        target.headerFadingView = Utils.findRequiredView(source, R.id.advanced_insights_header_fading_view, "field 'headerFadingView'");
        target.gridView = Utils.findRequiredViewAsType(source, R.id.advanced_insights_header_gridview, "field 'gridView'", GridView.class);
        target.playButton = Utils.findRequiredViewAsType(source, R.id.advanced_insights_header_play_button, "field 'playButton'", Button.class);
        target.proUserBodyLinearLayout = Utils.findRequiredViewAsType(source, R.id.advanced_insights_pro_user_body_linearlayout, "field 'proUserBodyLinearLayout'", LinearLayout.class);
        target.nonProUserBodyLinearLayout = Utils.findRequiredViewAsType(source, R.id.advanced_insights_non_pro_user_body_linearlayout, "field 'nonProUserBodyLinearLayout'", LinearLayout.class);
        target.advancedInsightsPreviewViewPager = Utils.findRequiredViewAsType(source, R.id.locked_stat_preview_viewpager, "field 'advancedInsightsPreviewViewPager'", ViewPager2.class);
        target.upgradeToProButtonContainer = Utils.findRequiredViewAsType(source, R.id.advanced_insights_preview_upgrade_button_relativelayout, "field 'upgradeToProButtonContainer'", RelativeLayout.class);
        target.upgradeToProButton = Utils.findRequiredViewAsType(source, R.id.advanced_insights_preview_upgrade_button, "field 'upgradeToProButton'", Button.class);
        target.gameHistoryLineChartView = Utils.findRequiredViewAsType(source, R.id.game_history_grap_linechartview, "field 'gameHistoryLineChartView'", LineChartView.class);
        target.topScoresTitleTextview = Utils.findRequiredViewAsType(source, R.id.topscores_title_textview, "field 'topScoresTitleTextview'", TextView.class);
        target.topScoresSubtitleTextview = Utils.findRequiredViewAsType(source, R.id.topscores_subtitle_textview, "field 'topScoresSubtitleTextview'", TextView.class);
        target.topScoresRecyclerView = Utils.findRequiredViewAsType(source, R.id.topscores_recyclerview, "field 'topScoresRecyclerView'", RecyclerView.class);
    }
    
    @Override
    public void unbind() {
        // Copies the field to a local and clears it before nulling the views, so a repeated call
        // finds null and throws instead of clearing twice.
        SHRAdvancedInsightsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        // Nulls every field the constructor set, one for one. A field added there must also be
        // cleared here, or the activity keeps a reference to the view.
        target.appBarLayout = null;
        target.toolbarLayout = null;
        target.toolbar = null;
        target.headerRelativeLayout = null;
        target.headerImageView = null;
        target.headerFadingView = null;
        target.gridView = null;
        target.playButton = null;
        target.proUserBodyLinearLayout = null;
        target.nonProUserBodyLinearLayout = null;
        target.advancedInsightsPreviewViewPager = null;
        target.upgradeToProButtonContainer = null;
        target.upgradeToProButton = null;
        target.gameHistoryLineChartView = null;
        target.topScoresTitleTextview = null;
        target.topScoresSubtitleTextview = null;
        target.topScoresRecyclerView = null;
    }
}
