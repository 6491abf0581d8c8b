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

/**
 * A view binding class for the layout file {@code dev_account_hold_switch.xml}.
 *
 * <p>Using this ViewBinding eliminates the need to manually look up views by ID.
 */
public final class DevAccountHoldSwitchBinding implements ViewBinding {
  /**
   * Binds dev_account_hold_switch, whose root is a ConstraintLayout holding a SwitchCompat and its
   * label.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This must be a SwitchCompat. A plain Switch or another class under this ID throws
   * ClassCastException when bind runs.
   */
  @NonNull
  public final SwitchCompat accountHoldSwitch;

  @NonNull
  public final TextViewWithFont simulateAccountHoldLabelTextview;

  private DevAccountHoldSwitchBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchCompat accountHoldSwitch,
      @NonNull TextViewWithFont simulateAccountHoldLabelTextview) {
    this.rootView = rootView;
    this.accountHoldSwitch = accountHoldSwitch;
    this.simulateAccountHoldLabelTextview = simulateAccountHoldLabelTextview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new view hierarchy from the specified xml resource.
   */
  @NonNull
  public static DevAccountHoldSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new view hierarchy from the specified xml resource. Throws
   * {@link NullPointerException} if {@code attachToParent} is {@code true} and
   * {@code parent} is {@code null}.
   */
  @NonNull
  public static DevAccountHoldSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the inflated ConstraintLayout rather than parent.
    // Any attaching happens in the next step.
    View root = inflater.inflate(R.layout.dev_account_hold_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the provided {@code rootView} to a new instance of {@link DevAccountHoldSwitchBinding}.
   *
   * @throws NullPointerException if {@code rootView} is {@code null} or a required view is missing.
   */
  @NonNull
  public static DevAccountHoldSwitchBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // The switch is looked up before its label. If both are missing, only the switch's ID is
    // reported.
    missingId: {
      id = R.id.account_hold_switch;
      // The generic lookup casts to SwitchCompat at this assignment, not inside the search.
      SwitchCompat accountHoldSwitch = ViewBindings.findChildViewById(rootView, id);
      if (accountHoldSwitch == null) {
        break missingId;
      }

      id = R.id.simulate_account_hold_label_textview;
      TextViewWithFont simulateAccountHoldLabelTextview = ViewBindings.findChildViewById(rootView, id);
      if (simulateAccountHoldLabelTextview == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Otherwise this throws ClassCastException after both
      // children were found.
      return new DevAccountHoldSwitchBinding((ConstraintLayout) rootView, accountHoldSwitch,
          simulateAccountHoldLabelTextview);
    }
    // The failed ID comes from the last assignment to id before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
