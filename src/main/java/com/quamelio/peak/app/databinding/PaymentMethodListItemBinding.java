/*
 * Binds one payment_method_list_item row: an icon and a name found by id under a LinearLayout
 * root, with the root also exposed as its own field. inflate builds the row and delegates to bind,
 * which fails fast if either child is missing.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public final class PaymentMethodListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView paymentMethodListItemIconImageview;

  @NonNull
  public final TextViewWithFont paymentMethodListItemNameTextview;

  /**
   * Same object as the private rootView; it is exposed separately rather than looked up.
   */
  @NonNull
  public final LinearLayout paymentMethodListItemRootLinearlayout;

  private PaymentMethodListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView paymentMethodListItemIconImageview,
      @NonNull TextViewWithFont paymentMethodListItemNameTextview,
      @NonNull LinearLayout paymentMethodListItemRootLinearlayout) {
    this.rootView = rootView;
    this.paymentMethodListItemIconImageview = paymentMethodListItemIconImageview;
    this.paymentMethodListItemNameTextview = paymentMethodListItemNameTextview;
    this.paymentMethodListItemRootLinearlayout = paymentMethodListItemRootLinearlayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentMethodListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentMethodListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached, and parent, if given, only informs its layout params. addView
    // attaches it on request, which requires a non-null parent.
    View root = inflater.inflate(R.layout.payment_method_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentMethodListItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Only two lookups occur here. An absent icon is reported even if the name view is also
    // missing, because the icon is checked first.
    missingId: {
      id = R.id.payment_method_list_item_icon_imageview;
      ImageView paymentMethodListItemIconImageview = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodListItemIconImageview == null) {
        break missingId;
      }

      id = R.id.payment_method_list_item_name_textview;
      TextViewWithFont paymentMethodListItemNameTextview = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodListItemNameTextview == null) {
        break missingId;
      }

      // findChildViewById searches below the root, so this field is filled by casting rootView
      // instead of by an id lookup.
      LinearLayout paymentMethodListItemRootLinearlayout = (LinearLayout) rootView;

      return new PaymentMethodListItemBinding((LinearLayout) rootView,
          paymentMethodListItemIconImageview, paymentMethodListItemNameTextview,
          paymentMethodListItemRootLinearlayout);
    }
    // Builds the message from the id left by the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
