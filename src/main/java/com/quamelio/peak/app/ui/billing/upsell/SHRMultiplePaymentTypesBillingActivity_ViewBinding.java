/*
 * Connects SHRMultiplePaymentTypesBillingActivity's view fields to the views of an inflated
 * layout, and later detaches them. The constructor finds every view under the given root by
 * resource id and stores it directly in the activity's public fields, so it can only run once that
 * layout exists. unbind then nulls the same set of fields. The reference held in target is the
 * only state the binding keeps, and clearing it is what limits unbind to a single call.
 */
package com.quamelio.peak.app.ui.billing.upsell;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.ButtonWithFont;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class SHRMultiplePaymentTypesBillingActivity_ViewBinding implements Unbinder
{
    /**
     * The activity whose fields are filled. It is kept so unbind can reach it, and it is set to
     * null there to mark the bindings as cleared.
     */
    public SHRMultiplePaymentTypesBillingActivity target;

    /**
     * Each lookup below throws IllegalStateException if its id is missing under source or the view
     * found is not of the requested class. The quoted field description appears in the exception
     * message. A layout lacking any of these ids therefore fails here rather than at first use.
     */
    public SHRMultiplePaymentTypesBillingActivity_ViewBinding(SHRMultiplePaymentTypesBillingActivity target, View source)
    {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.billing_screen_action_bar_align_left, "field 'toolbar'", Toolbar.class);
        target.plansFrameLayout = Utils.findRequiredViewAsType(source, R.id.billing_screen_plans_frame_layout, "field 'plansFrameLayout'", FrameLayout.class);
        // The Group fields (payment methods, best-value product, progress bar, refresh button)
        // bind ConstraintLayout Group helpers. A Group toggles the visibility of the views it
        // references together; it does not hold children of its own.
        target.paymentMethodsGroup = Utils.findRequiredViewAsType(source, R.id.payment_methods_group, "field 'paymentMethodsGroup'", Group.class);
        target.paymentMethodsCardView = Utils.findRequiredViewAsType(source, R.id.payment_methods_card_view, "field 'paymentMethodsCardView'", CardView.class);
        target.bestValueProductGroup = Utils.findRequiredViewAsType(source, R.id.best_value_product_group, "field 'bestValueProductGroup'", Group.class);
        target.bestValueFeaturedProductCardView = Utils.findRequiredViewAsType(source, R.id.best_value_featured_product_card_view, "field 'bestValueFeaturedProductCardView'", CardView.class);
        target.featuredProductCardView = Utils.findRequiredViewAsType(source, R.id.featured_product_card_view, "field 'featuredProductCardView'", CardView.class);
        target.plansConstraintLayout = Utils.findRequiredViewAsType(source, R.id.plans_constraint_layout, "field 'plansConstraintLayout'", ConstraintLayout.class);
        target.otherPlansTextView = Utils.findRequiredViewAsType(source, R.id.other_plans_text_view, "field 'otherPlansTextView'", TextView.class);
        target.maybeLaterTextView = Utils.findRequiredViewAsType(source, R.id.maybe_later_text_view, "field 'maybeLaterTextView'", TextView.class);
        target.progressBarGroup = Utils.findRequiredViewAsType(source, R.id.progress_bar_group, "field 'progressBarGroup'", Group.class);
        // Unlike every other lookup here, this one asks for no specific class, so any View under
        // that id satisfies it and the field stays a plain View.
        target.progressBarBackgroundView = Utils.findRequiredView(source, R.id.progress_background_view, "field 'progressBarBackgroundView'");
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.refreshButtonGroup = Utils.findRequiredViewAsType(source, R.id.refresh_button_group, "field 'refreshButtonGroup'", Group.class);
        target.refreshFloatingButton = Utils.findRequiredViewAsType(source, R.id.refresh_button, "field 'refreshFloatingButton'", FloatingActionButton.class);
        target.refreshTextView = Utils.findRequiredViewAsType(source, R.id.refresh_textview, "field 'refreshTextView'", TextView.class);
        // Each payment method row contributes three required views: a radio button, a label and an
        // image. They are looked up in Google/PayPal pairs over the next lines, and dropping any
        // one from the layout makes construction throw.
        target.googleRadioButton = Utils.findRequiredViewAsType(source, R.id.google_method_radiobutton, "field 'googleRadioButton'", RadioButton.class);
        target.paypalRadioButton = Utils.findRequiredViewAsType(source, R.id.paypal_method_radiobutton, "field 'paypalRadioButton'", RadioButton.class);
        target.googleLabelTextView = Utils.findRequiredViewAsType(source, R.id.google_method_label_text_view, "field 'googleLabelTextView'", TextView.class);
        target.paypalLabelTextView = Utils.findRequiredViewAsType(source, R.id.paypal_method_label_text_view, "field 'paypalLabelTextView'", TextView.class);
        target.googleImageView = Utils.findRequiredViewAsType(source, R.id.google_method_image_view, "field 'googleImageView'", ImageView.class);
        target.paypalImageView = Utils.findRequiredViewAsType(source, R.id.paypal_method_image_view, "field 'paypalImageView'", ImageView.class);
        // These two lookups require the app's TextViewWithFont and the next one requires
        // ButtonWithFont. The layout must therefore declare those classes (or subclasses), not a
        // plain TextView or Button, or the type check fails.
        target.try7DaysMaybeLater = Utils.findRequiredViewAsType(source, R.id.try_7_days_maybe_later, "field 'try7DaysMaybeLater'", TextViewWithFont.class);
        target.try7DaysSeeOtherPlans = Utils.findRequiredViewAsType(source, R.id.try_7_days_other_plans, "field 'try7DaysSeeOtherPlans'", TextViewWithFont.class);
        target.try7DaysButton = Utils.findRequiredViewAsType(source, R.id.try_7_days_free_button, "field 'try7DaysButton'", ButtonWithFont.class);
        target.trySevenDays = Utils.findRequiredViewAsType(source, R.id.try_seven_days, "field 'trySevenDays'", ConstraintLayout.class);
    }

    /**
     * Allowed at most once per binding. A second call finds target already null and throws instead
     * of quietly doing nothing.
     */
    @Override
    public void unbind()
    {
        SHRMultiplePaymentTypesBillingActivity target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so the guard above trips on any later call, while this call
        // keeps working on its local copy.
        this.target = null;

        // Nulling each field drops the activity's references to these views. Any later read of
        // them in the activity sees null.
        target.toolbar = null;
        target.plansFrameLayout = null;
        target.paymentMethodsGroup = null;
        target.paymentMethodsCardView = null;
        target.bestValueProductGroup = null;
        target.bestValueFeaturedProductCardView = null;
        target.featuredProductCardView = null;
        target.plansConstraintLayout = null;
        target.otherPlansTextView = null;
        target.maybeLaterTextView = null;
        target.progressBarGroup = null;
        target.progressBarBackgroundView = null;
        target.progressBar = null;
        target.refreshButtonGroup = null;
        target.refreshFloatingButton = null;
        target.refreshTextView = null;
        target.googleRadioButton = null;
        target.paypalRadioButton = null;
        target.googleLabelTextView = null;
        target.paypalLabelTextView = null;
        target.googleImageView = null;
        target.paypalImageView = null;
        target.try7DaysMaybeLater = null;
        target.try7DaysSeeOtherPlans = null;
        target.try7DaysButton = null;
        target.trySevenDays = null;
    }
}
