/*
 * Holds typed references into the billing payment methods list layout: a LinearLayout root with a
 * header text and a RecyclerView. inflate creates the tree, and bind checks that both children
 * exist before building the binding. Because the constructor is private and called only after both
 * checks, a returned instance always has both fields non-null.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public final class FragmentBillingPaymentMethodsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewWithFont paymentMethodHeaderTextview;

  @NonNull
  public final RecyclerView paymentMethodsRecyclerview;

  private FragmentBillingPaymentMethodsListBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewWithFont paymentMethodHeaderTextview,
      @NonNull RecyclerView paymentMethodsRecyclerview) {
    this.rootView = rootView;
    this.paymentMethodHeaderTextview = paymentMethodHeaderTextview;
    this.paymentMethodsRecyclerview = paymentMethodsRecyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBillingPaymentMethodsListBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBillingPaymentMethodsListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_billing_payment_methods_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBillingPaymentMethodsListBinding bind(@NonNull View rootView) {
    int id;
    // The header is checked before the list, so when both are missing the message reports only the
    // header's id.
    missingId: {
      id = R.id.payment_method_header_textview;
      TextViewWithFont paymentMethodHeaderTextview = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodHeaderTextview == null) {
        break missingId;
      }

      id = R.id.payment_methods_recyclerview;
      RecyclerView paymentMethodsRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodsRecyclerview == null) {
        break missingId;
      }

      // The root is cast without a check; a root of another type fails here with
      // ClassCastException rather than the missing-view error.
      return new FragmentBillingPaymentMethodsListBinding((LinearLayout) rootView,
          paymentMethodHeaderTextview, paymentMethodsRecyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Failures surface as a NullPointerException carrying the resource name, for example ending in
    // id/payment_methods_recyclerview when the list is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
