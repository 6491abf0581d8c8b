/*
 * Wraps one inflated activity_developer_switch_pro tree, rooted at a RelativeLayout, and keeps
 * typed references to its status text and toggle button. inflate builds the tree and defers to
 * bind, which looks up both required children before running the private constructor, so an
 * instance never has a null field. A missing child makes bind throw.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.ButtonWithFont;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public final class ActivityDeveloperSwitchProBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextViewWithFont devSwitchProCurrentStatusTextview;

  @NonNull
  public final ButtonWithFont devSwitchProToggleButton;

  private ActivityDeveloperSwitchProBinding(@NonNull RelativeLayout rootView,
      @NonNull TextViewWithFont devSwitchProCurrentStatusTextview,
      @NonNull ButtonWithFont devSwitchProToggleButton) {
    this.rootView = rootView;
    this.devSwitchProCurrentStatusTextview = devSwitchProCurrentStatusTextview;
    this.devSwitchProToggleButton = devSwitchProToggleButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeveloperSwitchProBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeveloperSwitchProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when a parent is given, so the parent only supplies layout
    // params. Attaching happens through the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_developer_switch_pro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeveloperSwitchProBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // and its id is reported.
    int id;
    missingId: {
      id = R.id.dev_switch_pro_current_status_textview;
      TextViewWithFont devSwitchProCurrentStatusTextview = ViewBindings.findChildViewById(rootView, id);
      if (devSwitchProCurrentStatusTextview == null) {
        break missingId;
      }

      id = R.id.dev_switch_pro_toggle_button;
      // The lookup is typed by its target, so a view under this id that is not a ButtonWithFont
      // throws ClassCastException rather than yielding null.
      ButtonWithFont devSwitchProToggleButton = ViewBindings.findChildViewById(rootView, id);
      if (devSwitchProToggleButton == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a RelativeLayout.
      return new ActivityDeveloperSwitchProBinding((RelativeLayout) rootView,
          devSwitchProCurrentStatusTextview, devSwitchProToggleButton);
    }
    // Only reached after a break, with id still holding the first id not found. For example, it
    // holds dev_switch_pro_toggle_button when only the status text exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
