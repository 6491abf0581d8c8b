package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.ButtonWithFont;

/**
 * A view binding class for the layout file {@code custom_rate_us_dialog_body.xml}.
 *
 * <p>Using this ViewBinding eliminates the need to manually look up views by ID.
 */
public final class CustomRateUsDialogBodyBinding implements ViewBinding {
  /**
   * Binds custom_rate_us_dialog_body: two ButtonWithFont buttons and rateUsStarsLinearlayout, all
   * of them required.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonWithFont rateUsNeutralButton;

  @NonNull
  public final ButtonWithFont rateUsPositiveButton;

  /**
   * This field is typed as LinearLayout, so the view under this ID must be a LinearLayout or bind
   * throws ClassCastException.
   */
  @NonNull
  public final LinearLayout rateUsStarsLinearlayout;

  private CustomRateUsDialogBodyBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonWithFont rateUsNeutralButton, @NonNull ButtonWithFont rateUsPositiveButton,
      @NonNull LinearLayout rateUsStarsLinearlayout) {
    this.rootView = rootView;
    this.rateUsNeutralButton = rateUsNeutralButton;
    this.rateUsPositiveButton = rateUsPositiveButton;
    this.rateUsStarsLinearlayout = rateUsStarsLinearlayout;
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
  public static CustomRateUsDialogBodyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new view hierarchy from the specified xml resource. Throws
   * {@link NullPointerException} if {@code attachToParent} is {@code true} and
   * {@code parent} is {@code null}.
   */
  @NonNull
  public static CustomRateUsDialogBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated LinearLayout as the return value. If parent is given, it only
    // shapes the root's layout params.
    View root = inflater.inflate(R.layout.custom_rate_us_dialog_body, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the provided {@code rootView} to a new instance of {@link CustomRateUsDialogBodyBinding}.
   *
   * @throws NullPointerException if {@code rootView} is {@code null} or a required view is missing.
   */
  @NonNull
  public static CustomRateUsDialogBodyBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with id already
    // set.
    missingId: {
      id = R.id.rate_us_neutral_button;
      ButtonWithFont rateUsNeutralButton = ViewBindings.findChildViewById(rootView, id);
      if (rateUsNeutralButton == null) {
        break missingId;
      }

      id = R.id.rate_us_positive_button;
      ButtonWithFont rateUsPositiveButton = ViewBindings.findChildViewById(rootView, id);
      if (rateUsPositiveButton == null) {
        break missingId;
      }

      id = R.id.rate_us_stars_linearlayout;
      LinearLayout rateUsStarsLinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (rateUsStarsLinearlayout == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, even though every child
      // was found.
      return new CustomRateUsDialogBodyBinding((LinearLayout) rootView, rateUsNeutralButton,
          rateUsPositiveButton, rateUsStarsLinearlayout);
    }
    // Only the first failed lookup is reported. Later views are never searched once one is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
