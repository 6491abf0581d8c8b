/*
 * Binds the dev_pro_upsell_screen_switch_row layout: a ConstraintLayout row with a switch and a
 * TextViewWithFont label. The inflate overloads create the row and pass it to bind, which requires
 * both children and throws naming the first one missing.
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

public final class DevProUpsellScreenSwitchRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchCompat swcDevProUpsellSwitch;

  /**
   * Uses the same id as the label in DevProNewBillingScreenSwitchRowBinding; lookups are confined
   * to this row's root, so the two rows do not see each other's label.
   */
  @NonNull
  public final TextViewWithFont tvDevProNewBillingLabel;

  private DevProUpsellScreenSwitchRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchCompat swcDevProUpsellSwitch,
      @NonNull TextViewWithFont tvDevProNewBillingLabel) {
    this.rootView = rootView;
    this.swcDevProUpsellSwitch = swcDevProUpsellSwitch;
    this.tvDevProNewBillingLabel = tvDevProNewBillingLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DevProUpsellScreenSwitchRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached row with no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevProUpsellScreenSwitchRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches through the inflater, whose return value would then be the parent rather than
    // this row.
    View root = inflater.inflate(R.layout.dev_pro_upsell_screen_switch_row, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevProUpsellScreenSwitchRowBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // The switch is checked first, so if both views are missing the exception names
    // R.id.swc_dev_pro_upsell_switch.
    missingId: {
      id = R.id.swc_dev_pro_upsell_switch;
      SwitchCompat swcDevProUpsellSwitch = ViewBindings.findChildViewById(rootView, id);
      if (swcDevProUpsellSwitch == null) {
        break missingId;
      }

      id = R.id.tv_dev_pro_new_billing_label;
      TextViewWithFont tvDevProNewBillingLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDevProNewBillingLabel == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new DevProUpsellScreenSwitchRowBinding((ConstraintLayout) rootView,
          swcDevProUpsellSwitch, tvDevProNewBillingLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
