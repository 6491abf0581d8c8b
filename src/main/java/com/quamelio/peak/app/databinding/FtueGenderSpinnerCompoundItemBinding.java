/*
 * Binds the gender-choice item layout, whose LinearLayout root holds a radio image and a title
 * text. inflate creates the item and passes its root to bind. bind requires both children and
 * reuses the root as itemLinearLayout. It throws on the first missing child.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public final class FtueGenderSpinnerCompoundItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView genderItemRadioImageView;

  @NonNull
  public final TextViewWithFont genderItemTitleTextView;

  /**
   * This is the root LinearLayout itself, the same object that getRoot returns, not a nested
   * layout.
   */
  @NonNull
  public final LinearLayout itemLinearLayout;

  private FtueGenderSpinnerCompoundItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView genderItemRadioImageView,
      @NonNull TextViewWithFont genderItemTitleTextView,
      @NonNull LinearLayout itemLinearLayout) {
    this.rootView = rootView;
    this.genderItemRadioImageView = genderItemRadioImageView;
    this.genderItemTitleTextView = genderItemTitleTextView;
    this.itemLinearLayout = itemLinearLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FtueGenderSpinnerCompoundItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FtueGenderSpinnerCompoundItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so bind receives the item root instead of the parent. Any
    // attaching happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.ftue_gender_spinner_compound_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FtueGenderSpinnerCompoundItemBinding bind(@NonNull View rootView) {
    // id is declared before the labeled block so its last value is still available on the error
    // path.
    int id;
    missingId: {
      // The radio image is looked up first, so if both children are missing, only its ID is
      // reported.
      id = R.id.gender_item_radio_image_view;
      AppCompatImageView genderItemRadioImageView = ViewBindings.findChildViewById(rootView, id);
      if (genderItemRadioImageView == null) {
        break missingId;
      }

      id = R.id.gender_item_title_text_view;
      TextViewWithFont genderItemTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (genderItemTitleTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout. It runs only after
      // both child lookups have succeeded.
      LinearLayout itemLinearLayout = (LinearLayout) rootView;

      // The root is passed twice, once as the binding's root and once as itemLinearLayout.
      return new FtueGenderSpinnerCompoundItemBinding((LinearLayout) rootView,
          genderItemRadioImageView, genderItemTitleTextView, itemLinearLayout);
    }
    // On failure, the message carries the full resource name of the first missing child, for
    // example gender_item_title_text_view when only the title is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
