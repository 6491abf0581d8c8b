/*
 * Binds the age_spinner_dropdown_item layout, whose root is a single TextViewWithFont with no
 * children to look up. bind checks the view for null and casts it once for the field and once for
 * the root, so both refer to the same object.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public final class AgeSpinnerDropdownItemBinding implements ViewBinding {
  @NonNull
  private final TextViewWithFont rootView;

  @NonNull
  public final TextViewWithFont ftueSpinnerItemTextView;

  private AgeSpinnerDropdownItemBinding(@NonNull TextViewWithFont rootView,
      @NonNull TextViewWithFont ftueSpinnerItemTextView) {
    this.rootView = rootView;
    this.ftueSpinnerItemTextView = ftueSpinnerItemTextView;
  }

  @Override
  @NonNull
  public TextViewWithFont getRoot() {
    return rootView;
  }

  @NonNull
  public static AgeSpinnerDropdownItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgeSpinnerDropdownItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; with attachToParent true it must be non-null.
    View root = inflater.inflate(R.layout.age_spinner_dropdown_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgeSpinnerDropdownItemBinding bind(@NonNull View rootView) {
    // With no lookups there is no id to report, so a null root gets its own NullPointerException
    // carrying the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast fails with ClassCastException if the layout's root is not a TextViewWithFont.
    TextViewWithFont ftueSpinnerItemTextView = (TextViewWithFont) rootView;

    return new AgeSpinnerDropdownItemBinding((TextViewWithFont) rootView,
        ftueSpinnerItemTextView);
  }
}
