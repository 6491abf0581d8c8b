/*
 * Binds the developer billing layout, a ConstraintLayout root holding two buttons, five
 * AppCompatCheckBox options, three labels and a Switch, so screen code can reach each widget
 * through a final field. Control flows from inflate to bind: inflate builds the tree from
 * R.layout.activity_developer_billing and attaches it to a parent only on request. bind then
 * checks all eleven ids in turn before calling the private constructor. A missing id ends the
 * lookup at once and surfaces as a NullPointerException carrying its resource name, so a layout
 * edit that drops or renames a view fails when the binding is created rather than on later use.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.ButtonWithFont;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public final class ActivityDeveloperBillingBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it already typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonWithFont developerBillingNextButton;

  @NonNull
  public final ButtonWithFont developerBillingSaveButton;

  @NonNull
  public final AppCompatCheckBox ftueUpsellCheckbox;

  @NonNull
  public final AppCompatCheckBox newUpsellCheckbox;

  @NonNull
  public final AppCompatCheckBox paymentMethodGoogleCheckbox;

  @NonNull
  public final AppCompatCheckBox paymentMethodPaypalCheckbox;

  @NonNull
  public final TextViewWithFont paymentMethodsLabelTextview;

  @NonNull
  public final TextViewWithFont selectFtueUpsellTextview;

  @NonNull
  public final TextViewWithFont selectPlansLabelTextview;

  /**
   * The view at this id must be an android.widget.Switch or a subclass of it, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final Switch showDiscountedSkuSwitch;

  @NonNull
  public final AppCompatCheckBox twoSkusCheckbox;

  /**
   * Argument order must match the order used in bind's return statement. Several parameters share
   * a type, so swapping two checkboxes would still compile but wire the fields to the wrong
   * widgets.
   */
  private ActivityDeveloperBillingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonWithFont developerBillingNextButton,
      @NonNull ButtonWithFont developerBillingSaveButton,
      @NonNull AppCompatCheckBox ftueUpsellCheckbox, @NonNull AppCompatCheckBox newUpsellCheckbox,
      @NonNull AppCompatCheckBox paymentMethodGoogleCheckbox,
      @NonNull AppCompatCheckBox paymentMethodPaypalCheckbox,
      @NonNull TextViewWithFont paymentMethodsLabelTextview,
      @NonNull TextViewWithFont selectFtueUpsellTextview,
      @NonNull TextViewWithFont selectPlansLabelTextview, @NonNull Switch showDiscountedSkuSwitch,
      @NonNull AppCompatCheckBox twoSkusCheckbox) {
    this.rootView = rootView;
    this.developerBillingNextButton = developerBillingNextButton;
    this.developerBillingSaveButton = developerBillingSaveButton;
    this.ftueUpsellCheckbox = ftueUpsellCheckbox;
    this.newUpsellCheckbox = newUpsellCheckbox;
    this.paymentMethodGoogleCheckbox = paymentMethodGoogleCheckbox;
    this.paymentMethodPaypalCheckbox = paymentMethodPaypalCheckbox;
    this.paymentMethodsLabelTextview = paymentMethodsLabelTextview;
    this.selectFtueUpsellTextview = selectFtueUpsellTextview;
    this.selectPlansLabelTextview = selectPlansLabelTextview;
    this.showDiscountedSkuSwitch = showDiscountedSkuSwitch;
    this.twoSkusCheckbox = twoSkusCheckbox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeveloperBillingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeveloperBillingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only for layout params and does not attach; the addView below
    // is the only attaching step, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_developer_billing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeveloperBillingBinding bind(@NonNull View rootView) {
    int id;
    // The eleven lookups run in field order, starting with the next button, and the first absent
    // view stops the chain. With both the save button and the switch missing, only the save
    // button's name is reported.
    missingId: {
      id = R.id.developer_billing_next_button;
      ButtonWithFont developerBillingNextButton = ViewBindings.findChildViewById(rootView, id);
      if (developerBillingNextButton == null) {
        break missingId;
      }

      id = R.id.developer_billing_save_button;
      ButtonWithFont developerBillingSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (developerBillingSaveButton == null) {
        break missingId;
      }

      id = R.id.ftue_upsell_checkbox;
      AppCompatCheckBox ftueUpsellCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (ftueUpsellCheckbox == null) {
        break missingId;
      }

      id = R.id.new_upsell_checkbox;
      AppCompatCheckBox newUpsellCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (newUpsellCheckbox == null) {
        break missingId;
      }

      id = R.id.payment_method_google_checkbox;
      AppCompatCheckBox paymentMethodGoogleCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodGoogleCheckbox == null) {
        break missingId;
      }

      id = R.id.payment_method_paypal_checkbox;
      AppCompatCheckBox paymentMethodPaypalCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodPaypalCheckbox == null) {
        break missingId;
      }

      id = R.id.payment_methods_label_textview;
      TextViewWithFont paymentMethodsLabelTextview = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodsLabelTextview == null) {
        break missingId;
      }

      id = R.id.select_ftue_upsell_textview;
      TextViewWithFont selectFtueUpsellTextview = ViewBindings.findChildViewById(rootView, id);
      if (selectFtueUpsellTextview == null) {
        break missingId;
      }

      id = R.id.select_plans_label_textview;
      TextViewWithFont selectPlansLabelTextview = ViewBindings.findChildViewById(rootView, id);
      if (selectPlansLabelTextview == null) {
        break missingId;
      }

      id = R.id.show_discounted_sku_switch;
      Switch showDiscountedSkuSwitch = ViewBindings.findChildViewById(rootView, id);
      if (showDiscountedSkuSwitch == null) {
        break missingId;
      }

      id = R.id.two_skus_checkbox;
      AppCompatCheckBox twoSkusCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (twoSkusCheckbox == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned views. The cast to ConstraintLayout comes
      // last, so an unexpected root type surfaces as ClassCastException, not as the missing-view
      // message.
      return new ActivityDeveloperBillingBinding((ConstraintLayout) rootView,
          developerBillingNextButton, developerBillingSaveButton, ftueUpsellCheckbox,
          newUpsellCheckbox, paymentMethodGoogleCheckbox, paymentMethodPaypalCheckbox,
          paymentMethodsLabelTextview, selectFtueUpsellTextview, selectPlansLabelTextview,
          showDiscountedSkuSwitch, twoSkusCheckbox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
