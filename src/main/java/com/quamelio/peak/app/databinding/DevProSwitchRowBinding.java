/*
 * Binds the dev_pro_switch_row layout: a RelativeLayout row holding a switch and a
 * TextViewWithFont label. The inflate overloads build the row and pass it to bind, which looks up
 * both children and either returns the binding or throws naming the first one absent.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public final class DevProSwitchRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SwitchCompat devProSwitch;

  @NonNull
  public final TextViewWithFont devProSwitchLabelTextview;

  private DevProSwitchRowBinding(@NonNull RelativeLayout rootView,
      @NonNull SwitchCompat devProSwitch, @NonNull TextViewWithFont devProSwitchLabelTextview) {
    this.rootView = rootView;
    this.devProSwitch = devProSwitch;
    this.devProSwitchLabelTextview = devProSwitchLabelTextview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DevProSwitchRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the row detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevProSwitchRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the returned view is the row itself, which bind needs as its
    // root.
    View root = inflater.inflate(R.layout.dev_pro_switch_row, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here, because addView is called on parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevProSwitchRowBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // If dev_pro_switch is absent, id keeps that value and the label is never searched.
    missingId: {
      id = R.id.dev_pro_switch;
      SwitchCompat devProSwitch = ViewBindings.findChildViewById(rootView, id);
      if (devProSwitch == null) {
        break missingId;
      }

      id = R.id.dev_pro_switch_label_textview;
      TextViewWithFont devProSwitchLabelTextview = ViewBindings.findChildViewById(rootView, id);
      if (devProSwitchLabelTextview == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other type makes this cast throw after both lookups
      // passed.
      return new DevProSwitchRowBinding((RelativeLayout) rootView, devProSwitch,
          devProSwitchLabelTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
