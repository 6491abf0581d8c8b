/*
 * Binds the payment policy layout, whose root is a LinearLayout, exposing an action bar view and
 * an inner LinearLayout. Inflation and binding share one path: inflate creates the root and bind
 * looks up both children by id, throwing if either is absent.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;

public final class ActivityPaymentPolicyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a plain View, so anything beyond View methods needs a cast by the caller.
   */
  @NonNull
  public final View activityPaymentPolicyActionBar;

  @NonNull
  public final LinearLayout activityPaymentPolicyLinearlayout;

  private ActivityPaymentPolicyBinding(@NonNull LinearLayout rootView,
      @NonNull View activityPaymentPolicyActionBar,
      @NonNull LinearLayout activityPaymentPolicyLinearlayout) {
    this.rootView = rootView;
    this.activityPaymentPolicyActionBar = activityPaymentPolicyActionBar;
    this.activityPaymentPolicyLinearlayout = activityPaymentPolicyLinearlayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets attach false so the root takes parent's layout params without being added;
    // the manual addView keeps bind on the same root in both cases and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_payment_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentPolicyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.activity_payment_policy_action_bar;
      View activityPaymentPolicyActionBar = ViewBindings.findChildViewById(rootView, id);
      if (activityPaymentPolicyActionBar == null) {
        break missingId;
      }

      id = R.id.activity_payment_policy_linearlayout;
      LinearLayout activityPaymentPolicyLinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (activityPaymentPolicyLinearlayout == null) {
        break missingId;
      }

      return new ActivityPaymentPolicyBinding((LinearLayout) rootView,
          activityPaymentPolicyActionBar, activityPaymentPolicyLinearlayout);
    }
    // Reached only through a break; getResourceName turns the int id into a readable name of the
    // form package:id/entry, so when only the inner LinearLayout is missing the message ends with
    // activity_payment_policy_linearlayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
