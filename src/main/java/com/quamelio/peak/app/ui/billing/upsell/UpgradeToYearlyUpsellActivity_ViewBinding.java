/*
 * Binds the activity's eleven view fields by looking up each id in the given view as the listed
 * type, and clears all of them in unbind. The activity's view code can use these fields only
 * between the constructor and unbind, because they are null outside that window.
 */
package com.quamelio.peak.app.ui.billing.upsell;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.quamelio.peak.app.R;

import binding.ViewFinder;

public class UpgradeToYearlyUpsellActivity_ViewBinding implements Unbinder {

    private UpgradeToYearlyUpsellActivity target;

    public UpgradeToYearlyUpsellActivity_ViewBinding(UpgradeToYearlyUpsellActivity target, View view) {
        this.target = target;
        // Each lookup pairs a layout id with its target field and the view class that field is
        // declared as.
        target.rootFrameLayout = ViewFinder.findViewAsType(view, R.id.upgrade_to_yearly_root_framelayout, "field 'rootFrameLayout'", FrameLayout.class);
        target.toolbar = ViewFinder.findViewAsType(view, R.id.upgrade_to_yearly_upsell_toolbar, "field 'toolbar'", Toolbar.class);
        target.currentPlanPriceTextView = ViewFinder.findViewAsType(view, R.id.current_plan_price_textview, "field 'currentPlanPriceTextView'", TextView.class);
        target.newPlanButtonLinearLayout = ViewFinder.findViewAsType(view, R.id.new_plan_button_linear_layout, "field 'newPlanButtonLinearLayout'", LinearLayout.class);
        target.newPlanFrequencyTextView = ViewFinder.findViewAsType(view, R.id.new_plan_frequency_textview, "field 'newPlanFrequencyTextView'", TextView.class);
        target.currentPlanFrequencyTextView = ViewFinder.findViewAsType(view, R.id.current_plan_frequency_textview, "field 'currentPlanFrequencyTextView'", TextView.class);
        target.newPlanPriceTextView = ViewFinder.findViewAsType(view, R.id.new_plan_price_textview, "field 'newPlanPriceTextView'", TextView.class);
        target.newPlanPeriodCaptionTextView = ViewFinder.findViewAsType(view, R.id.new_plan_period_caption_textview, "field 'newPlanPeriodCaptionTextView'", TextView.class);
        target.plansFrameLayout = ViewFinder.findViewAsType(view, R.id.upgrade_to_yearly_plans_frame_layout, "field 'plansFrameLayout'", FrameLayout.class);
        target.progressBarLinearLayout = ViewFinder.findViewAsType(view, R.id.progressbar_linear_layout, "field 'progressBarLinearLayout'", LinearLayout.class);
        target.progressBar = ViewFinder.findViewAsType(view, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        UpgradeToYearlyUpsellActivity target = this.target;
        // Unlike the fragment's binding, a second unbind throws instead of returning quietly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding drops its own reference to the activity before it clears the fields.
        this.target = null;

        // Every bound field is set to null, so activity code, animation callbacks included, must
        // not reach these views after unbind.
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
