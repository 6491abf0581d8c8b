/*
 * Binds simple_spinner_item_with_font, whose root is itself a TextViewWithFont. There are no child
 * lookups, so bind can never report a missing view.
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

public final class SimpleSpinnerItemWithFontBinding implements ViewBinding {
  @NonNull
  private final TextViewWithFont rootView;

  /**
   * Holds the same object as rootView, because bind assigns the one root to both fields.
   */
  @NonNull
  public final TextViewWithFont text1;

  private SimpleSpinnerItemWithFontBinding(@NonNull TextViewWithFont rootView,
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
  public static SimpleSpinnerItemWithFontBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleSpinnerItemWithFontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since the root is added through addView after
    // inflation.
    View root = inflater.inflate(R.layout.simple_spinner_item_with_font, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleSpinnerItemWithFontBinding bind(@NonNull View rootView) {
    // A null root raises a NullPointerException with the message "rootView" despite the
    // annotation, before the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with ClassCastException.
    TextViewWithFont text1 = (TextViewWithFont) rootView;
    return new SimpleSpinnerItemWithFontBinding((TextViewWithFont) rootView, text1);
  }
}
