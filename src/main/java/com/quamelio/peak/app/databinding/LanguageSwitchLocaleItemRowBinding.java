/*
 * Binds the language_switch_locale_item_row layout, a ConstraintLayout row holding a
 * current-locale ImageView and a locale-name TextView. inflate builds the row and defers to bind,
 * which checks the two children in a fixed order and either returns a holder whose final fields
 * never change or throws for the first absent ID. The row root is exposed twice, through getRoot
 * and through languageSwitchLocaleRootConstraint, and both point at one object.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;

public final class LanguageSwitchLocaleItemRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView languageSwitchLocaleCurrentImageview;

  @NonNull
  public final TextView languageSwitchLocaleNameTextview;

  /**
   * Same object as rootView; bind sets it by casting the root instead of finding it by ID.
   */
  @NonNull
  public final ConstraintLayout languageSwitchLocaleRootConstraint;

  private LanguageSwitchLocaleItemRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView languageSwitchLocaleCurrentImageview,
      @NonNull TextView languageSwitchLocaleNameTextview,
      @NonNull ConstraintLayout languageSwitchLocaleRootConstraint) {
    this.rootView = rootView;
    this.languageSwitchLocaleCurrentImageview = languageSwitchLocaleCurrentImageview;
    this.languageSwitchLocaleNameTextview = languageSwitchLocaleNameTextview;
    this.languageSwitchLocaleRootConstraint = languageSwitchLocaleRootConstraint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguageSwitchLocaleItemRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanguageSwitchLocaleItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; the row is attached, if at all, by the
    // explicit addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.language_switch_locale_item_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanguageSwitchLocaleItemRowBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with its ID; the
    // image is checked before the text, so if both are absent only the image ID is reported.
    missingId: {
      ImageView languageSwitchLocaleCurrentImageview = ViewBindings.findChildViewById(rootView, R.id.language_switch_locale_current_imageview);
      if (languageSwitchLocaleCurrentImageview == null) {
        id = R.id.language_switch_locale_current_imageview;
        break missingId;
      }
      TextView languageSwitchLocaleNameTextview = ViewBindings.findChildViewById(rootView, R.id.language_switch_locale_name_textview);
      if (languageSwitchLocaleNameTextview == null) {
        id = R.id.language_switch_locale_name_textview;
        break missingId;
      }
      // The root view itself doubles as the root constraint layout
      ConstraintLayout languageSwitchLocaleRootConstraint = (ConstraintLayout) rootView;
      return new LanguageSwitchLocaleItemRowBinding((ConstraintLayout) rootView,
          languageSwitchLocaleCurrentImageview, languageSwitchLocaleNameTextview,
          languageSwitchLocaleRootConstraint);
    }
    // Turns the integer ID into its resource name, in the form
    // package:id/language_switch_locale_name_textview, so the exception message names the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
