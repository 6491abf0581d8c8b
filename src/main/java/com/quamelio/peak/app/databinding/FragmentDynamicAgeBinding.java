/*
 * Binds the fragment_dynamic_age layout, whose root ConstraintLayout also serves as its single
 * exposed container. Both inflate overloads end in bind, which can also wrap a view that is
 * already inflated.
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

public final class FragmentDynamicAgeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ageContainer;

  private FragmentDynamicAgeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ageContainer) {
    this.rootView = rootView;
    this.ageContainer = ageContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDynamicAgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDynamicAgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below, so attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_dynamic_age, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDynamicAgeBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently, so this check is what rejects a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This is the same object as the root, and a root that is not a ConstraintLayout throws
    // ClassCastException.
    ConstraintLayout ageContainer = (ConstraintLayout) rootView;

    return new FragmentDynamicAgeBinding((ConstraintLayout) rootView, ageContainer);
  }
}
