/*
 * Binds the dev_date_forward layout: a RelativeLayout root with an edit text and two buttons, an
 * increment button and a reset button. The inflate methods produce the root and hand it to bind,
 * which requires all three children and fails on the first one missing.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;

public final class DevDateForwardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Only the widget is held; reading and parsing its text is up to the binding's user, and bind
   * does not check its content.
   */
  @NonNull
  public final EditText dateForwardDaysEdittext;

  @NonNull
  public final Button dateForwardIncrementButton;

  @NonNull
  public final Button dateForwardResetButton;

  private DevDateForwardBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText dateForwardDaysEdittext, @NonNull Button dateForwardIncrementButton,
      @NonNull Button dateForwardResetButton) {
    this.rootView = rootView;
    this.dateForwardDaysEdittext = dateForwardDaysEdittext;
    this.dateForwardIncrementButton = dateForwardIncrementButton;
    this.dateForwardResetButton = dateForwardResetButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DevDateForwardBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation: the returned root is detached and has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevDateForwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here. Attaching happens on the next lines
    // so that bind always receives the inflated root and not the parent, which inflate would
    // return with attachToRoot true.
    View root = inflater.inflate(R.layout.dev_date_forward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevDateForwardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked in the order edit text, increment button, reset button; id tracks the current
      // lookup so the error can name it.
      id = R.id.date_forward_days_edittext;
      EditText dateForwardDaysEdittext = ViewBindings.findChildViewById(rootView, id);
      if (dateForwardDaysEdittext == null) {
        break missingId;
      }

      id = R.id.date_forward_increment_button;
      Button dateForwardIncrementButton = ViewBindings.findChildViewById(rootView, id);
      if (dateForwardIncrementButton == null) {
        break missingId;
      }

      id = R.id.date_forward_reset_button;
      Button dateForwardResetButton = ViewBindings.findChildViewById(rootView, id);
      if (dateForwardResetButton == null) {
        break missingId;
      }

      return new DevDateForwardBinding((RelativeLayout) rootView, dateForwardDaysEdittext,
          dateForwardIncrementButton, dateForwardResetButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
