/*
 * Connects the layout views of SHRMultiplePaymentsPlansFragment to its fields, and later releases
 * them again. The constructor looks up each view by id under the given root view and stores it on
 * the target fragment. unbind clears those same fields and the stored target. The two must be
 * called in that order, and unbind may run only once.
 */
package com.quamelio.peak.app.ui.billing.upsell.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;

import com.quamelio.peak.app.R;

import butterknife.internal.Utils;

public class SHRMultiplePaymentsPlansFragment_ViewBinding implements Unbinder {
  public SHRMultiplePaymentsPlansFragment target;

  public SHRMultiplePaymentsPlansFragment_ViewBinding(SHRMultiplePaymentsPlansFragment target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing under source or the view has
    // another type. The layout must therefore contain all thirteen ids.
    target.paymentMethodsGroup = Utils.findRequiredViewAsType(source, R.id.payment_methods_group, "field \'paymentMethodsGroup\'", Group.class);
    target.paymentMethodsCardView = Utils.findRequiredViewAsType(source, R.id.payment_methods_card_view, "field \'paymentMethodsCardView\'", CardView.class);
    target.monthlyPlanCardView = Utils.findRequiredViewAsType(source, R.id.monthly_product_card_view, "field \'monthlyPlanCardView\'", CardView.class);
    target.yearlyPlanCardView = Utils.findRequiredViewAsType(source, R.id.yearly_product_card_view, "field \'yearlyPlanCardView\'", CardView.class);
    target.lifetimePlanCardView = Utils.findRequiredViewAsType(source, R.id.lifetime_product_card_view, "field \'lifetimePlanCardView\'", CardView.class);
    target.googleRadioButton = Utils.findRequiredViewAsType(source, R.id.google_method_radiobutton, "field \'googleRadioButton\'", RadioButton.class);
    target.paypalRadioButton = Utils.findRequiredViewAsType(source, R.id.paypal_method_radiobutton, "field \'paypalRadioButton\'", RadioButton.class);
    target.googleLabelTextView = Utils.findRequiredViewAsType(source, R.id.google_method_label_text_view, "field \'googleLabelTextView\'", TextView.class);
    target.paypalLabelTextView = Utils.findRequiredViewAsType(source, R.id.paypal_method_label_text_view, "field \'paypalLabelTextView\'", TextView.class);
    target.googleImageView = Utils.findRequiredViewAsType(source, R.id.google_method_image_view, "field \'googleImageView\'", ImageView.class);
    target.paypalImageView = Utils.findRequiredViewAsType(source, R.id.paypal_method_image_view, "field \'paypalImageView\'", ImageView.class);
    target.restorePurchasesTextView = Utils.findRequiredViewAsType(source, R.id.restore_purchases_text_view, "field \'restorePurchasesTextView\'", TextView.class);
    // Unlike the others, this view is fetched without a type check, so any view class is accepted
    // and freeTrialcardView is held as a plain View.
    target.freeTrialcardView = Utils.findRequiredView(source, R.id.free_trial_button_cardview, "field \'freeTrialcardView\'");
  }

  @Override
  public void unbind() {
    SHRMultiplePaymentsPlansFragment target = this.target;
    // A second call throws, because the first call already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the fragment drop its references to the old view tree. Code that
    // touches these fields after unbind will see null.
    target.paymentMethodsGroup = null;
    target.paymentMethodsCardView = null;
    target.monthlyPlanCardView = null;
    target.yearlyPlanCardView = null;
    target.lifetimePlanCardView = null;
    target.googleRadioButton = null;
    target.paypalRadioButton = null;
    target.googleLabelTextView = null;
    target.paypalLabelTextView = null;
    target.googleImageView = null;
    target.paypalImageView = null;
    target.restorePurchasesTextView = null;
    target.freeTrialcardView = null;
  }
}
