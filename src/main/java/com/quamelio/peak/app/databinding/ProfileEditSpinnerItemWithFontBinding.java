/*
 * Binds a spinner item layout whose root view is itself a TextViewWithFont, so the root and text1
 * are one object. bind performs no id lookups; it only checks for null and casts, so every
 * non-null root of the right type yields a binding.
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

public final class ProfileEditSpinnerItemWithFontBinding implements ViewBinding {
  @NonNull
  private final TextViewWithFont rootView;

  @NonNull
  public final TextViewWithFont text1;

  private ProfileEditSpinnerItemWithFontBinding(@NonNull TextViewWithFont rootView,
      @NonNull TextViewWithFont text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public TextViewWithFont getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileEditSpinnerItemWithFontBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileEditSpinnerItemWithFontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_edit_spinner_item_with_font, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileEditSpinnerItemWithFontBinding bind(@NonNull View rootView) {
    // This explicit check turns a null root into a NullPointerException with the message rootView,
    // instead of a failure inside the casts below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the text view, so text1 is taken by a cast rather than a search; a root of
    // another type throws ClassCastException here.
    TextViewWithFont text1 = (TextViewWithFont) rootView;

    return new ProfileEditSpinnerItemWithFontBinding((TextViewWithFont) rootView, text1);
  }
}
