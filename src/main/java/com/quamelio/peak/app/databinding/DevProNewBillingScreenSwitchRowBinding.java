/*
 * Binds the dev_pro_new_billing_screen_switch_row layout, a ConstraintLayout row with a switch and
 * a label in the app's own TextViewWithFont type. inflate creates the row, optionally adds it to a
 * parent, and hands it to bind, which requires both children and throws naming the first absent
 * one.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public final class DevProNewBillingScreenSwitchRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchCompat swcDevProNewBillingSwitch;

  @NonNull
  public final TextViewWithFont tvDevProNewBillingLabel;

  private DevProNewBillingScreenSwitchRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchCompat swcDevProNewBillingSwitch,
      @NonNull TextViewWithFont tvDevProNewBillingLabel) {
    this.rootView = rootView;
    this.swcDevProNewBillingSwitch = swcDevProNewBillingSwitch;
    this.tvDevProNewBillingLabel = tvDevProNewBillingLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DevProNewBillingScreenSwitchRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row's root has no layout params from a container until something adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevProNewBillingScreenSwitchRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, whose return value would then be the parent rather
    // than this row.
    View root = inflater.inflate(R.layout.dev_pro_new_billing_screen_switch_row, parent, false);
    // A true attachToParent requires a non-null parent because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevProNewBillingScreenSwitchRowBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // The switch is looked up before the label; if both are missing, only the switch's id is
    // reported.
    missingId: {
      id = R.id.swc_dev_pro_new_billing_switch;
      SwitchCompat swcDevProNewBillingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (swcDevProNewBillingSwitch == null) {
        break missingId;
      }

      id = R.id.tv_dev_pro_new_billing_label;
      TextViewWithFont tvDevProNewBillingLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDevProNewBillingLabel == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws after both children were found.
      return new DevProNewBillingScreenSwitchRowBinding((ConstraintLayout) rootView,
          swcDevProNewBillingSwitch, tvDevProNewBillingLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
