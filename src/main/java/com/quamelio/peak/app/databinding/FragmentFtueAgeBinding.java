/*
 * Binds the fragment_ftue_age layout, a ConstraintLayout holding a title, a description, an image,
 * a hint, an age spinner, a continue button and a progress bar. The inflate overloads inflate the
 * layout and pass the root to bind, which resolves seven children by ID in a fixed order and
 * throws on the first one missing. The finished binding also exposes the root a second time
 * through the public root field.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public final class FragmentFtueAgeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button ageButtonContinue;

  @NonNull
  public final TextView ageDescription;

  @NonNull
  public final TextViewWithFont ageHint;

  @NonNull
  public final ImageView ageImage;

  @NonNull
  public final AppCompatSpinner ageSpinner;

  @NonNull
  public final TextView ageTitle;

  @NonNull
  public final ProgressBar progressbar;

  /**
   * Same object as rootView and getRoot(), published as a public field.
   */
  @NonNull
  public final ConstraintLayout root;

  private FragmentFtueAgeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button ageButtonContinue, @NonNull TextView ageDescription,
      @NonNull TextViewWithFont ageHint, @NonNull ImageView ageImage,
      @NonNull AppCompatSpinner ageSpinner, @NonNull TextView ageTitle,
      @NonNull ProgressBar progressbar, @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.ageButtonContinue = ageButtonContinue;
    this.ageDescription = ageDescription;
    this.ageHint = ageHint;
    this.ageImage = ageImage;
    this.ageSpinner = ageSpinner;
    this.ageTitle = ageTitle;
    this.progressbar = progressbar;
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFtueAgeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFtueAgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; attachToParent is applied by addView below, which
    // fails when parent is null.
    View root = inflater.inflate(R.layout.fragment_ftue_age, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFtueAgeBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so it always holds the ID whose lookup failed when the block is
    // left by a break.
    int id;
    // Lookups run from age_button_continue to progressbar, and the return inside the block is
    // reached only if none of them breaks.
    missingId: {
      id = R.id.age_button_continue;
      Button ageButtonContinue = ViewBindings.findChildViewById(rootView, id);
      if (ageButtonContinue == null) {
        break missingId;
      }

      id = R.id.age_description;
      TextView ageDescription = ViewBindings.findChildViewById(rootView, id);
      if (ageDescription == null) {
        break missingId;
      }

      id = R.id.age_hint;
      TextViewWithFont ageHint = ViewBindings.findChildViewById(rootView, id);
      if (ageHint == null) {
        break missingId;
      }

      id = R.id.age_image;
      ImageView ageImage = ViewBindings.findChildViewById(rootView, id);
      if (ageImage == null) {
        break missingId;
      }

      id = R.id.age_spinner;
      AppCompatSpinner ageSpinner = ViewBindings.findChildViewById(rootView, id);
      if (ageSpinner == null) {
        break missingId;
      }

      id = R.id.age_title;
      TextView ageTitle = ViewBindings.findChildViewById(rootView, id);
      if (ageTitle == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      // This needs no lookup because it is the root itself, cast, so a root that is not a
      // ConstraintLayout throws ClassCastException.
      ConstraintLayout root = (ConstraintLayout) rootView;

      return new FragmentFtueAgeBinding((ConstraintLayout) rootView, ageButtonContinue,
          ageDescription, ageHint, ageImage, ageSpinner, ageTitle, progressbar, root);
    }
    // For example, if age_spinner is absent, the four earlier lookups pass, id stays
    // R.id.age_spinner, and the title and progress bar are never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
