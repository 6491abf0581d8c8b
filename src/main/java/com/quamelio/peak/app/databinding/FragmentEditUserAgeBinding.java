/*
 * Binds the fragment_edit_user_age layout, a ConstraintLayout holding a background view, a hint,
 * an error message and a spinner. The inflate overloads produce a root and hand it to bind, which
 * looks up the four children by ID in a fixed order and stops at the first one that is absent. The
 * resulting binding keeps direct references, so callers reach the widgets without repeated
 * lookups.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public final class FragmentEditUserAgeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomBannerUserDetailsAgeBackground;

  @NonNull
  public final TextViewWithFont fragmentEditUserAgeErrorMessage;

  @NonNull
  public final TextViewWithFont fragmentEditUserAgeHint;

  @NonNull
  public final AppCompatSpinner fragmentEditUserAgeSpinner;

  private FragmentEditUserAgeBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomBannerUserDetailsAgeBackground,
      @NonNull TextViewWithFont fragmentEditUserAgeErrorMessage,
      @NonNull TextViewWithFont fragmentEditUserAgeHint,
      @NonNull AppCompatSpinner fragmentEditUserAgeSpinner) {
    this.rootView = rootView;
    this.bottomBannerUserDetailsAgeBackground = bottomBannerUserDetailsAgeBackground;
    this.fragmentEditUserAgeErrorMessage = fragmentEditUserAgeErrorMessage;
    this.fragmentEditUserAgeHint = fragmentEditUserAgeHint;
    this.fragmentEditUserAgeSpinner = fragmentEditUserAgeSpinner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditUserAgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditUserAgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; a true attachToParent with a null parent fails at
    // addView below.
    View root = inflater.inflate(R.layout.fragment_edit_user_age, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditUserAgeBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the view that was missing.
    int id;
    // Each failed lookup breaks out of this block to the error path, and the return inside runs
    // only when all four views are found.
    missingId: {
      id = R.id.bottom_banner_user_details_age_background;
      View bottomBannerUserDetailsAgeBackground = ViewBindings.findChildViewById(rootView, id);
      if (bottomBannerUserDetailsAgeBackground == null) {
        break missingId;
      }

      id = R.id.fragment_edit_user_age_error_message;
      TextViewWithFont fragmentEditUserAgeErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (fragmentEditUserAgeErrorMessage == null) {
        break missingId;
      }

      id = R.id.fragment_edit_user_age_hint;
      TextViewWithFont fragmentEditUserAgeHint = ViewBindings.findChildViewById(rootView, id);
      if (fragmentEditUserAgeHint == null) {
        break missingId;
      }

      id = R.id.fragment_edit_user_age_spinner;
      AppCompatSpinner fragmentEditUserAgeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (fragmentEditUserAgeSpinner == null) {
        break missingId;
      }

      return new FragmentEditUserAgeBinding((ConstraintLayout) rootView,
          bottomBannerUserDetailsAgeBackground, fragmentEditUserAgeErrorMessage,
          fragmentEditUserAgeHint, fragmentEditUserAgeSpinner);
    }
    // For example, if the hint is absent, the background and the error message were found first,
    // id still holds fragment_edit_user_age_hint, and that full resource name is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
