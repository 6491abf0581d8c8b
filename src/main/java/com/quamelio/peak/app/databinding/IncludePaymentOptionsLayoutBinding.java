/*
 * Holds the image, label and radio button for each of the two payment methods, plus a separator
 * view between them. The views are inflated into a required parent, which becomes the binding's
 * root. bind checks seven IDs in order, Google then PayPal then the separator, and stops at the
 * first one missing. Fields are public and final for direct access by the screen that shows the
 * choice.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public final class IncludePaymentOptionsLayoutBinding implements ViewBinding {
  /**
   * Plain View, because when built through inflate this is the caller's parent container, not a
   * view from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView googleMethodImageView;

  @NonNull
  public final TextViewWithFont googleMethodLabelTextView;

  @NonNull
  public final AppCompatRadioButton googleMethodRadiobutton;

  @NonNull
  public final ImageView paypalMethodImageView;

  @NonNull
  public final TextViewWithFont paypalMethodLabelTextView;

  @NonNull
  public final AppCompatRadioButton paypalMethodRadiobutton;

  @NonNull
  public final View separatorView;

  private IncludePaymentOptionsLayoutBinding(@NonNull View rootView,
      @NonNull ImageView googleMethodImageView,
      @NonNull TextViewWithFont googleMethodLabelTextView,
      @NonNull AppCompatRadioButton googleMethodRadiobutton,
      @NonNull ImageView paypalMethodImageView,
      @NonNull TextViewWithFont paypalMethodLabelTextView,
      @NonNull AppCompatRadioButton paypalMethodRadiobutton, @NonNull View separatorView) {
    this.rootView = rootView;
    this.googleMethodImageView = googleMethodImageView;
    this.googleMethodLabelTextView = googleMethodLabelTextView;
    this.googleMethodRadiobutton = googleMethodRadiobutton;
    this.paypalMethodImageView = paypalMethodImageView;
    this.paypalMethodLabelTextView = paypalMethodLabelTextView;
    this.paypalMethodRadiobutton = paypalMethodRadiobutton;
    this.separatorView = separatorView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludePaymentOptionsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with the message "parent" so a null parent never reaches LayoutInflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this overload attaches the layout's views to parent instead of
    // returning a separate tree.
    inflater.inflate(R.layout.include_payment_options_layout, parent);
    // The parent is bound, so every lookup below searches the container the views were just added
    // to.
    return bind(parent);
  }

  @NonNull
  public static IncludePaymentOptionsLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The Google method views are checked before the PayPal ones, so a missing Google ID is
      // reported even when PayPal IDs are also absent.
      id = R.id.google_method_image_view;
      ImageView googleMethodImageView = ViewBindings.findChildViewById(rootView, id);
      if (googleMethodImageView == null) {
        break missingId;
      }

      id = R.id.google_method_label_text_view;
      TextViewWithFont googleMethodLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (googleMethodLabelTextView == null) {
        break missingId;
      }

      // Typed as AppCompatRadioButton, so the view with this ID must be that class or a subclass,
      // or the inferred cast fails at the assignment.
      id = R.id.google_method_radiobutton;
      AppCompatRadioButton googleMethodRadiobutton = ViewBindings.findChildViewById(rootView, id);
      if (googleMethodRadiobutton == null) {
        break missingId;
      }

      id = R.id.paypal_method_image_view;
      ImageView paypalMethodImageView = ViewBindings.findChildViewById(rootView, id);
      if (paypalMethodImageView == null) {
        break missingId;
      }

      id = R.id.paypal_method_label_text_view;
      TextViewWithFont paypalMethodLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (paypalMethodLabelTextView == null) {
        break missingId;
      }

      id = R.id.paypal_method_radiobutton;
      AppCompatRadioButton paypalMethodRadiobutton = ViewBindings.findChildViewById(rootView, id);
      if (paypalMethodRadiobutton == null) {
        break missingId;
      }

      // The separator is checked last, so it is reported only when all six method views were
      // found.
      id = R.id.separator_view;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      // All seven views are non-null here, matching the @NonNull fields.
      return new IncludePaymentOptionsLayoutBinding(rootView, googleMethodImageView,
          googleMethodLabelTextView, googleMethodRadiobutton, paypalMethodImageView,
          paypalMethodLabelTextView, paypalMethodRadiobutton, separatorView);
    }
    // id holds the last ID attempted, which is the one that failed, and getResourceName turns it
    // into package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
