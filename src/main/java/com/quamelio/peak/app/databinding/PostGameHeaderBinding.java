/*
 * Binds the post_game_header layout, whose only bound view is its LinearLayout root. bind performs
 * no id lookups and just casts the root, so rootView and postgameHeaderRootLinearlayout refer to
 * the same object.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quamelio.peak.app.R;

public final class PostGameHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout postgameHeaderRootLinearlayout;

  private PostGameHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout postgameHeaderRootLinearlayout) {
    this.rootView = rootView;
    this.postgameHeaderRootLinearlayout = postgameHeaderRootLinearlayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostGameHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostGameHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached; attaching is left to addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.post_game_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostGameHeaderBinding bind(@NonNull View rootView) {
    // With no child lookups, this explicit check is the only guard against a null argument, and it
    // fails with NullPointerException before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    LinearLayout postgameHeaderRootLinearlayout = (LinearLayout) rootView;

    return new PostGameHeaderBinding((LinearLayout) rootView, postgameHeaderRootLinearlayout);
  }
}
