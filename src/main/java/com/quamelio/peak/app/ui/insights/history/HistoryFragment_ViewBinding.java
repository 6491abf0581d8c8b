/*
 * Connects a HistoryFragment to the views of its inflated layout. The constructor looks up each
 * view by id in source and stores it in the matching fragment field, and unbind later clears those
 * fields. The binding keeps the fragment as its own state, so unbind can succeed only once, after
 * the constructor has run.
 */
package com.quamelio.peak.app.ui.insights.history;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

public class HistoryFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind; a null value afterwards marks the bindings as cleared.
     */
    private HistoryFragment target;

    public HistoryFragment_ViewBinding(HistoryFragment target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is absent from source or the
        // view has another type, so the layout must contain every one of these ids.
        target.statsTitleTextView = Utils.findRequiredViewAsType(source, R.id.stats_title_textview, "field 'statsTitleTextView'", TextViewWithFont.class);
        target.historyGraphsLinearLayout = Utils.findRequiredViewAsType(source, R.id.activity_insights_history_graphs_linearlayout, "field 'historyGraphsLinearLayout'", LinearLayout.class);
        target.floatingMenuBackgroundRelativeLayout = Utils.findRequiredViewAsType(source, R.id.floating_menu_background_relativeLayout, "field 'floatingMenuBackgroundRelativeLayout'", RelativeLayout.class);
        target.floatingActionMenu = Utils.findRequiredViewAsType(source, R.id.floating_action_menu, "field 'floatingActionMenu'", FloatingActionMenu.class);
        target.progressFloatingActionButton = Utils.findRequiredViewAsType(source, R.id.progress_floating_action_button, "field 'progressFloatingActionButton'", FloatingActionButton.class);
        // The five numbered menu buttons map in order to floating_button_1 through
        // floating_button_5.
        target.actionButton1 = Utils.findRequiredViewAsType(source, R.id.floating_button_1, "field 'actionButton1'", CustomFloatingActionButton.class);
        target.actionButton2 = Utils.findRequiredViewAsType(source, R.id.floating_button_2, "field 'actionButton2'", CustomFloatingActionButton.class);
        target.actionButton3 = Utils.findRequiredViewAsType(source, R.id.floating_button_3, "field 'actionButton3'", CustomFloatingActionButton.class);
        target.actionButton4 = Utils.findRequiredViewAsType(source, R.id.floating_button_4, "field 'actionButton4'", CustomFloatingActionButton.class);
        target.actionButton5 = Utils.findRequiredViewAsType(source, R.id.floating_button_5, "field 'actionButton5'", CustomFloatingActionButton.class);
    }

    @Override
    public void unbind() {
        HistoryFragment target = this.target;
        // A second unbind call finds target already null and throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the view references means the fragment no longer holds any of these views once
        // unbind returns.
        target.statsTitleTextView = null;
        target.historyGraphsLinearLayout = null;
        target.floatingMenuBackgroundRelativeLayout = null;
        target.floatingActionMenu = null;
        target.progressFloatingActionButton = null;
        target.actionButton1 = null;
        target.actionButton2 = null;
        target.actionButton3 = null;
        target.actionButton4 = null;
        target.actionButton5 = null;
    }
}
