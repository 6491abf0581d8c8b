/*
 * Wraps a payment-method selection layout whose root is a ConstraintLayout. The binding holds
 * direct references to two method rows, each made of an image, a font-styled label and a radio
 * button, plus the card, the header title and a separator. Both inflate overloads end in bind, and
 * callers with an already inflated view can call bind directly. bind looks up every child once, so
 * later code reads fields instead of searching the view tree. It either returns a binding with all
 * fields set or throws, so a returned instance never holds a null view, and its fields never
 * change afterwards.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public final class ViewComponentPaymentMethodsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is typed as ConstraintLayout because bind
   * casts the root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView googleMethodImageView;

  @NonNull
  public final TextViewWithFont googleMethodLabelTextView;

  @NonNull
  public final AppCompatRadioButton googleMethodRadiobutton;

  @NonNull
  public final CardView paymentMethodsCardView;

  @NonNull
  public final TextViewWithFont paymentMethodsHeaderTitleTextView;

  @NonNull
  public final ImageView paypalMethodImageView;

  @NonNull
  public final TextViewWithFont paypalMethodLabelTextView;

  @NonNull
  public final AppCompatRadioButton paypalMethodRadiobutton;

  @NonNull
  public final View separatorView;

  /**
   * Private so instances come only from bind, which checks each view for null before calling this.
   */
  private ViewComponentPaymentMethodsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView googleMethodImageView, @NonNull TextViewWithFont googleMethodLabelTextView,
      @NonNull AppCompatRadioButton googleMethodRadiobutton,
      @NonNull CardView paymentMethodsCardView,
      @NonNull TextViewWithFont paymentMethodsHeaderTitleTextView,
      @NonNull ImageView paypalMethodImageView, @NonNull TextViewWithFont paypalMethodLabelTextView,
      @NonNull AppCompatRadioButton paypalMethodRadiobutton, @NonNull View separatorView) {
    this.rootView = rootView;
    this.googleMethodImageView = googleMethodImageView;
    this.googleMethodLabelTextView = googleMethodLabelTextView;
    this.googleMethodRadiobutton = googleMethodRadiobutton;
    this.paymentMethodsCardView = paymentMethodsCardView;
    this.paymentMethodsHeaderTitleTextView = paymentMethodsHeaderTitleTextView;
    this.paypalMethodImageView = paypalMethodImageView;
    this.paypalMethodLabelTextView = paypalMethodLabelTextView;
    this.paypalMethodRadiobutton = paypalMethodRadiobutton;
    this.separatorView = separatorView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no container: the root gets no layout params from a parent and is not
   * attached anywhere.
   */
  @NonNull
  public static ViewComponentPaymentMethodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewComponentPaymentMethodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while asking the inflater not to attach lets it build layout params that suit
    // the parent; adding the view is done separately below, only when requested.
    View root = inflater.inflate(R.layout.view_component_payment_methods, parent, false);
    // A true attachToParent requires a non-null parent, because parent.addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Sending both paths through bind means an inflated view and an existing view are checked
    // against the same set of ids.
    return bind(root);
  }

  @NonNull
  public static ViewComponentPaymentMethodsBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so a missing one can be reported by name.
    int id;
    // Lookups run in a fixed order and leave the block at the first null, so only the first absent
    // view is reported. For example, if the card view is missing, the three row lookups before it
    // succeed, id holds R.id.payment_methods_card_view, and the exception names that id. A view
    // whose type differs from the variable it is assigned to fails with ClassCastException
    // instead.
    missingId: {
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

      id = R.id.google_method_radiobutton;
      AppCompatRadioButton googleMethodRadiobutton = ViewBindings.findChildViewById(rootView, id);
      if (googleMethodRadiobutton == null) {
        break missingId;
      }

      id = R.id.payment_methods_card_view;
      CardView paymentMethodsCardView = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodsCardView == null) {
        break missingId;
      }

      id = R.id.payment_methods_header_title_text_view;
      TextViewWithFont paymentMethodsHeaderTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodsHeaderTitleTextView == null) {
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

      id = R.id.separator_view;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when every
      // child was found.
      return new ViewComponentPaymentMethodsBinding((ConstraintLayout) rootView,
          googleMethodImageView, googleMethodLabelTextView, googleMethodRadiobutton,
          paymentMethodsCardView, paymentMethodsHeaderTitleTextView, paypalMethodImageView,
          paypalMethodLabelTextView, paypalMethodRadiobutton, separatorView);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
