/*
 * Inflates or wraps the language_switch_fragment layout and keeps typed references to its
 * LinearLayout root and its supported-languages RecyclerView. Both inflate overloads end in bind,
 * which is the one place that looks up the child and builds the holder; getRoot then returns that
 * same root on every call.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;

public final class LanguageSwitchFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView languageSwitchSupportedLanguagesRecyclerview;

  private LanguageSwitchFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView languageSwitchSupportedLanguagesRecyclerview) {
    this.rootView = rootView;
    this.languageSwitchSupportedLanguagesRecyclerview = languageSwitchSupportedLanguagesRecyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguageSwitchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanguageSwitchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for it; attaching is
    // left false here and done by the next step, so the view is added at most once.
    View root = inflater.inflate(R.layout.language_switch_fragment, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, otherwise this call throws a
      // NullPointerException; the one-argument inflate never reaches this line because it passes
      // false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanguageSwitchFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById searches only below the root, so the root itself never matches this ID.
      RecyclerView languageSwitchSupportedLanguagesRecyclerview = ViewBindings.findChildViewById(rootView, R.id.language_switch_supported_languages_recyclerview);
      if (languageSwitchSupportedLanguagesRecyclerview == null) {
        id = R.id.language_switch_supported_languages_recyclerview;
        break missingId;
      }
      // The cast assumes the layout's top-level view is a LinearLayout; any other root type throws
      // ClassCastException even though the child was found.
      return new LanguageSwitchFragmentBinding((LinearLayout) rootView,
          languageSwitchSupportedLanguagesRecyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
