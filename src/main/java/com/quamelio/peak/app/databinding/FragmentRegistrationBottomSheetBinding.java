/*
 * Wraps the registration bottom sheet layout, whose root is a ConstraintLayout and which exposes
 * no child views. inflate inflates the layout resource, adds it to a parent when asked, and passes
 * it to bind, which only checks the root and casts it.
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

public final class FragmentRegistrationBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FragmentRegistrationBottomSheetBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegistrationBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegistrationBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root by hand, so bind always gets the layout root
    // and not the parent; a null parent with attachToParent set throws at addView.
    View root = inflater.inflate(R.layout.fragment_registration_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegistrationBottomSheetBinding bind(@NonNull View rootView) {
    // With no child lookups, this check and the cast below are the only validation: a null root
    // throws a NullPointerException naming rootView, and a root of another type throws
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentRegistrationBottomSheetBinding((ConstraintLayout) rootView);
  }
}
