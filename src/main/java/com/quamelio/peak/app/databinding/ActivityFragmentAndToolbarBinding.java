/*
 * Binds the activity_fragment_and_toolbar layout, a LinearLayout root holding a content
 * FrameLayout and a toolbar view. bind looks up the two children in that order and throws for the
 * first one that is absent; inflate only creates the tree and delegates to it.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;

public final class ActivityFragmentAndToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragmentActivityContentFramelayout;

  /**
   * Typed as View, so no concrete toolbar class is checked here and callers needing more than View
   * must cast it.
   */
  @NonNull
  public final View fragmentActivityToolbar;

  private ActivityFragmentAndToolbarBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentActivityContentFramelayout,
      @NonNull View fragmentActivityToolbar) {
    this.rootView = rootView;
    this.fragmentActivityContentFramelayout = fragmentActivityContentFramelayout;
    this.fragmentActivityToolbar = fragmentActivityToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFragmentAndToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFragmentAndToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; when attachToParent is true, a null parent makes
    // addView throw.
    View root = inflater.inflate(R.layout.activity_fragment_and_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFragmentAndToolbarBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.fragment_activity_content_framelayout;
      // Checked before the toolbar, so if both are absent the content FrameLayout's id is the one
      // reported.
      FrameLayout fragmentActivityContentFramelayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentActivityContentFramelayout == null) {
        break missingId;
      }

      id = R.id.fragment_activity_toolbar;
      View fragmentActivityToolbar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentActivityToolbar == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a different root type fails with ClassCastException.
      return new ActivityFragmentAndToolbarBinding((LinearLayout) rootView,
          fragmentActivityContentFramelayout, fragmentActivityToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
