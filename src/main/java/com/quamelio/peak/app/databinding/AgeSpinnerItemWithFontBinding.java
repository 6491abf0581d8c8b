/*
 * Binds the age_spinner_item_with_font layout, which consists of one TextViewWithFont acting as
 * both root and only bound view. The inflate overloads produce that view and bind wraps it after a
 * null check, with no id lookups and therefore no missing-view message.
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

public final class AgeSpinnerItemWithFontBinding implements ViewBinding {
  @NonNull
  private final TextViewWithFont rootView;

  /**
   * Points to the root itself, so getRoot and this field return one object.
   */
  @NonNull
  public final TextViewWithFont ftueSpinnerItemTextView;

  private AgeSpinnerItemWithFontBinding(@NonNull TextViewWithFont rootView,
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
  public static AgeSpinnerItemWithFontBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgeSpinnerItemWithFontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added to parent only on request; parent must be non-null in that
    // case.
    View root = inflater.inflate(R.layout.age_spinner_item_with_font, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgeSpinnerItemWithFontBinding bind(@NonNull View rootView) {
    // An explicit null check is needed, since this binder does no id lookup that would otherwise
    // report a problem.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException here.
    TextViewWithFont ftueSpinnerItemTextView = (TextViewWithFont) rootView;

    return new AgeSpinnerItemWithFontBinding((TextViewWithFont) rootView,
        ftueSpinnerItemTextView);
  }
}
