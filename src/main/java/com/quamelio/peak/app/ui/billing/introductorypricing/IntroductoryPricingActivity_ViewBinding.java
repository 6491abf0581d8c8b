package com.quamelio.peak.app.ui.billing.introductorypricing;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.buttonview.ButtonWithSubtitleView;
import com.quamelio.peak.ui.components.buttonview.HeaderView;

/**
 * Binds the activity's fourteen view fields to views found by id under a root view, and clears
 * them again on unbind. The constructor looks up every id as a required view, casting to the
 * field's type where one is given. unbind nulls the same fields, so the activity no longer holds
 * the views.
 */
public class IntroductoryPricingActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and the first unbind; unbind uses it to detect a second
     * call.
     */
    private IntroductoryPricingActivity target;

    @UiThread
    public IntroductoryPricingActivity_ViewBinding(IntroductoryPricingActivity target, View source) {
        this.target = target;

        // Each lookup names its field in the description string, which Butter Knife puts in the
        // exception it throws when a required view is missing or of the wrong type.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.introductory_pricing_toolbar, "field 'toolbar'", Toolbar.class);
        target.proBadgeImageView = Utils.findRequiredViewAsType(source, R.id.static_pro_badge_image_view, "field 'proBadgeImageView'", ImageView.class);
        target.productLinearLayout = Utils.findRequiredViewAsType(source, R.id.introductory_pricing_product_linear_layout, "field 'productLinearLayout'", LinearLayout.class);
        target.progressBarLinearLayout = Utils.findRequiredViewAsType(source, R.id.progressbar_linear_layout, "field 'progressBarLinearLayout'", LinearLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.introductory_pricing_title_textview, "field 'titleTextView'", TextView.class);
        target.subtitleTextView = Utils.findRequiredViewAsType(source, R.id.introductory_pricing_subtitle_textview, "field 'subtitleTextView'", TextView.class);
        target.buttonLinearLayout = Utils.findRequiredViewAsType(source, R.id.button_linear_layout, "field 'buttonLinearLayout'", LinearLayout.class);
        target.headerView = Utils.findRequiredViewAsType(source, R.id.introductory_pricing_header_view, "field 'headerView'", HeaderView.class);
        target.planButtonView = Utils.findRequiredViewAsType(source, R.id.introductory_pricing_plan_button_view, "field 'planButtonView'", ButtonWithSubtitleView.class);
        target.goProButton = Utils.findRequiredViewAsType(source, R.id.go_pro_button, "field 'goProButton'", Button.class);
        // dividerView is declared as a plain View, so it needs no cast and uses findRequiredView.
        target.dividerView = Utils.findRequiredView(source, R.id.introductory_pricing_divider_view, "field 'dividerView'");
        target.benefitsRecyclerView = Utils.findRequiredViewAsType(source, R.id.introductory_pricing_benefits_recycler_view, "field 'benefitsRecyclerView'", RecyclerView.class);
        target.maybeLaterButton = Utils.findRequiredViewAsType(source, R.id.maybe_later_button, "field 'maybeLaterButton'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IntroductoryPricingActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference first marks the binding as used up before the views are released.
        this.target = null;

        // Each nulled field matches one assignment in the constructor, so a field added there must
        // also be cleared here.
        target.toolbar = null;
        target.proBadgeImageView = null;
        target.productLinearLayout = null;
        target.progressBarLinearLayout = null;
        target.progressBar = null;
        target.titleTextView = null;
        target.subtitleTextView = null;
        target.buttonLinearLayout = null;
        target.headerView = null;
        target.planButtonView = null;
        target.goProButton = null;
        target.dividerView = null;
        target.benefitsRecyclerView = null;
        target.maybeLaterButton = null;
    }
}
