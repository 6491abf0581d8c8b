package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quamelio.peak.app.R;

/**
 * A view binding class for the layout file {@code custom_rate_us_dialog_title.xml}.
 *
 * <p>Using this ViewBinding eliminates the need to manually look up views by ID.
 */
public final class CustomRateUsDialogTitleBinding implements ViewBinding {
  /**
   * This binding exposes only the root, and bind performs no child lookups.
   */
  @NonNull
  private final LinearLayout rootView;

  private CustomRateUsDialogTitleBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new view hierarchy from the specified xml resource.
   */
  @NonNull
  public static CustomRateUsDialogTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new view hierarchy from the specified xml resource. Throws
   * {@link NullPointerException} if {@code attachToParent} is {@code true} and
   * {@code parent} is {@code null}.
   */
  @NonNull
  public static CustomRateUsDialogTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_rate_us_dialog_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the provided {@code rootView} to a new instance of {@link CustomRateUsDialogTitleBinding}.
   *
   * @throws NullPointerException if {@code rootView} is {@code null}.
   */
  @NonNull
  public static CustomRateUsDialogTitleBinding bind(@NonNull View rootView) {
    // With no lookups that could fail, this check is what rejects a null root. Casting null to
    // LinearLayout would otherwise succeed and produce a binding whose root is null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new CustomRateUsDialogTitleBinding((LinearLayout) rootView);
  }
}
