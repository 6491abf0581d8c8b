/*
 * Assigns SHRUpgradeToYearlyUpsellActivity's view fields from an inflated layout and clears them
 * again in unbind. All eleven lookups are required. A layout missing any of these ids, or holding
 * a view of another class under one, makes the constructor throw IllegalStateException. unbind
 * throws the same exception on a second call.
 */
package com.quamelio.peak.app.ui.billing.upsell;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamelio.peak.app.R;

public class SHRUpgradeToYearlyUpsellActivity_ViewBinding implements Unbinder
{
    public SHRUpgradeToYearlyUpsellActivity target;

    public SHRUpgradeToYearlyUpsellActivity_ViewBinding(SHRUpgradeToYearlyUpsellActivity target, View source)
    {
        this.target = target;

        // This is the view whose background setupLayout inspects. Any FrameLayout or subclass
        // satisfies the lookup.
        target.rootFrameLayout = Utils.findRequiredViewAsType(source, R.id.upgrade_to_yearly_root_framelayout, "field 'rootFrameLayout'", FrameLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.upgrade_to_yearly_upsell_toolbar, "field 'toolbar'", Toolbar.class);
        target.currentPlanPriceTextView = Utils.findRequiredViewAsType(source, R.id.current_plan_price_textview, "field 'currentPlanPriceTextView'", TextView.class);
        // The activity registers itself as this view's click listener and compares its id in
        // onClick.
        target.newPlanButtonLinearLayout = Utils.findRequiredViewAsType(source, R.id.new_plan_button_linear_layout, "field 'newPlanButtonLinearLayout'", LinearLayout.class);
        target.newPlanFrequencyTextView = Utils.findRequiredViewAsType(source, R.id.new_plan_frequency_textview, "field 'newPlanFrequencyTextView'", TextView.class);
        target.currentPlanFrequencyTextView = Utils.findRequiredViewAsType(source, R.id.current_plan_frequency_textview, "field 'currentPlanFrequencyTextView'", TextView.class);
        target.newPlanPriceTextView = Utils.findRequiredViewAsType(source, R.id.new_plan_price_textview, "field 'newPlanPriceTextView'", TextView.class);
        target.newPlanPeriodCaptionTextView = Utils.findRequiredViewAsType(source, R.id.new_plan_period_caption_textview, "field 'newPlanPeriodCaptionTextView'", TextView.class);
        target.plansFrameLayout = Utils.findRequiredViewAsType(source, R.id.upgrade_to_yearly_plans_frame_layout, "field 'plansFrameLayout'", FrameLayout.class);
        // Both the container and the bar are needed: the activity shows and animates the container
        // and tints the bar.
        target.progressBarLinearLayout = Utils.findRequiredViewAsType(source, R.id.progressbar_linear_layout, "field 'progressBarLinearLayout'", LinearLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind()
    {
        SHRUpgradeToYearlyUpsellActivity target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so any later call hits the guard above.
        this.target = null;

        // From here on, the activity's view fields read as null.
        target.rootFrameLayout = null;
        target.toolbar = null;
        target.currentPlanPriceTextView = null;
        target.newPlanButtonLinearLayout = null;
        target.newPlanFrequencyTextView = null;
        target.currentPlanFrequencyTextView = null;
        target.newPlanPriceTextView = null;
        target.newPlanPeriodCaptionTextView = null;
        target.plansFrameLayout = null;
        target.progressBarLinearLayout = null;
        target.progressBar = null;
    }
}
