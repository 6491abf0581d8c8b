/*
 * Binds the fragment_dynamic_reminder layout and exposes its root ConstraintLayout as
 * reminderContainer. Callers inflate a fresh copy through either inflate overload or hand an
 * existing root to bind, and every path returns through bind.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quamelio.peak.app.R;

public final class FragmentDynamicReminderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout reminderContainer;

  private FragmentDynamicReminderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout reminderContainer) {
    this.rootView = rootView;
    this.reminderContainer = reminderContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDynamicReminderBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDynamicReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater never attaches; attachment is done by hand below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_dynamic_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDynamicReminderBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass both casts and yield a binding that holds nulls.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ConstraintLayout reminderContainer = (ConstraintLayout) rootView;

    return new FragmentDynamicReminderBinding((ConstraintLayout) rootView, reminderContainer);
  }
}
