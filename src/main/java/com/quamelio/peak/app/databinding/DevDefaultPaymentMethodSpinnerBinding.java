/*
 * Binds the dev_default_payment_method_spinner layout into a caller-supplied parent, exposing a
 * label text view and an AppCompatSpinner. Unlike the other bindings, inflate always attaches the
 * layout to parent and then binds parent itself. As a result getRoot returns the caller's
 * container rather than a view created here.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public final class DevDefaultPaymentMethodSpinnerBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever container the layout was bound to, not a view of a
   * fixed layout type.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextViewWithFont defaultPaymentMethodLabelTextview;

  @NonNull
  public final AppCompatSpinner defaultPaymentMethodSpinner;

  private DevDefaultPaymentMethodSpinnerBinding(@NonNull View rootView,
      @NonNull TextViewWithFont defaultPaymentMethodLabelTextview,
      @NonNull AppCompatSpinner defaultPaymentMethodSpinner) {
    this.rootView = rootView;
    this.defaultPaymentMethodLabelTextview = defaultPaymentMethodLabelTextview;
    this.defaultPaymentMethodSpinner = defaultPaymentMethodSpinner;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DevDefaultPaymentMethodSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so the explicit check turns a null
    // parent into an immediate NullPointerException with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.dev_default_payment_method_spinner, parent);
    // The inflated views now sit under parent, so parent is the view searched for the label and
    // the spinner.
    return bind(parent);
  }

  @NonNull
  public static DevDefaultPaymentMethodSpinnerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.default_payment_method_label_textview;
      TextViewWithFont defaultPaymentMethodLabelTextview = ViewBindings.findChildViewById(rootView, id);
      if (defaultPaymentMethodLabelTextview == null) {
        break missingId;
      }

      id = R.id.default_payment_method_spinner;
      AppCompatSpinner defaultPaymentMethodSpinner = ViewBindings.findChildViewById(rootView, id);
      if (defaultPaymentMethodSpinner == null) {
        break missingId;
      }

      // No cast of the root is needed because the root is kept as a plain View.
      return new DevDefaultPaymentMethodSpinnerBinding(rootView, defaultPaymentMethodLabelTextview,
          defaultPaymentMethodSpinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
