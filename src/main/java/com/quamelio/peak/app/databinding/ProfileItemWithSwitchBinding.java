/*
 * Binds a LinearLayout profile row to its SwitchCompat, found by the id profile_item_switch.
 * inflate creates the row and passes it to bind, and bind fails with a NullPointerException naming
 * the id when no switch is found. Callers reach the switch through profileItemSwitch and the row
 * through getRoot.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;

public final class ProfileItemWithSwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat profileItemSwitch;

  private ProfileItemWithSwitchBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat profileItemSwitch) {
    this.rootView = rootView;
    this.profileItemSwitch = profileItemSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileItemWithSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileItemWithSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated unattached and added through addView only when attachToParent is true,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.profile_item_with_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileItemWithSwitchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.profile_item_switch;
      // The result is assigned as a SwitchCompat, so a view with this id but of an incompatible
      // class throws ClassCastException instead of taking the missing-id path.
      SwitchCompat profileItemSwitch = ViewBindings.findChildViewById(rootView, id);
      if (profileItemSwitch == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ProfileItemWithSwitchBinding((LinearLayout) rootView, profileItemSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
