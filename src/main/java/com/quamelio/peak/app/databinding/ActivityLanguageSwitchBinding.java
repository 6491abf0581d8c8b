/*
 * Binds the views of the activity_language_switch layout to typed fields. inflate builds the view
 * tree from the layout resource, adds it to a parent if asked, and hands the root to bind. bind
 * looks up each required child by id and either builds the binding or throws. The fields are final
 * and set once in the private constructor, so a binding only exists after every child has been
 * found.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;

public final class ActivityLanguageSwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScrollView languageScrollView;

  @NonNull
  public final View languageSwitchActivityToolbar;

  @NonNull
  public final LinearLayout languageSwitchRootLinearlayout;

  private ActivityLanguageSwitchBinding(@NonNull LinearLayout rootView,
      @NonNull ScrollView languageScrollView, @NonNull View languageSwitchActivityToolbar,
      @NonNull LinearLayout languageSwitchRootLinearlayout) {
    this.rootView = rootView;
    this.languageScrollView = languageScrollView;
    this.languageSwitchActivityToolbar = languageSwitchActivityToolbar;
    this.languageSwitchRootLinearlayout = languageSwitchRootLinearlayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanguageSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanguageSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater can still take the root's layout params from parent,
    // while the addView below does the attaching. parent must be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_language_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanguageSwitchBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching. When a view is missing, the break leaves id holding the
    // first absent one, in the order written, and the code after the block turns it into a name
    // for the exception.
    missingId: {
      id = R.id.language_scroll_view;
      ScrollView languageScrollView = ViewBindings.findChildViewById(rootView, id);
      if (languageScrollView == null) {
        break missingId;
      }

      id = R.id.language_switch_activity_toolbar;
      View languageSwitchActivityToolbar = ViewBindings.findChildViewById(rootView, id);
      if (languageSwitchActivityToolbar == null) {
        break missingId;
      }

      id = R.id.language_switch_root_linearlayout;
      LinearLayout languageSwitchRootLinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (languageSwitchRootLinearlayout == null) {
        break missingId;
      }

      return new ActivityLanguageSwitchBinding((LinearLayout) rootView, languageScrollView,
          languageSwitchActivityToolbar, languageSwitchRootLinearlayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
