/*
 * Binds the dev_billing_provider_row layout, whose ConstraintLayout root holds one required name
 * text view. The inflate methods inflate the layout and hand the root to bind, which finds the
 * name view and wraps it with the root, throwing if it is absent.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public final class DevBillingProviderRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextViewWithFont devBillingProviderRowNameTextview;

  private DevBillingProviderRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextViewWithFont devBillingProviderRowNameTextview) {
    this.rootView = rootView;
    this.devBillingProviderRowNameTextview = devBillingProviderRowNameTextview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DevBillingProviderRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevBillingProviderRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dev_billing_provider_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevBillingProviderRowBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump straight to the error path with id still holding
    // the id that was not found.
    missingId: {
      id = R.id.dev_billing_provider_row_name_textview;
      TextViewWithFont devBillingProviderRowNameTextview = ViewBindings.findChildViewById(rootView, id);
      if (devBillingProviderRowNameTextview == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; binding a view of another type
      // throws ClassCastException here.
      return new DevBillingProviderRowBinding((ConstraintLayout) rootView,
          devBillingProviderRowNameTextview);
    }
    // Turns the numeric id into its resource name, so the message names the missing view, for
    // example one ending in id/dev_billing_provider_row_name_textview, rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
