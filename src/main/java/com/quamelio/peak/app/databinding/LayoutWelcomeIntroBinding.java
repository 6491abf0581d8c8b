/*
 * Binds the layout_welcome_intro layout, holding typed references to its ConstraintLayout root,
 * welcome image and title text. Both inflate overloads hand the new view to bind, which finds the
 * two children or throws naming the first absent ID.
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

public final class LayoutWelcomeIntroBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivWelcome;

  @NonNull
  public final TextView tvTitle;

  private LayoutWelcomeIntroBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivWelcome,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivWelcome = ivWelcome;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWelcomeIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWelcomeIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build matching layout parameters without attaching; the
    // explicit addView below attaches and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_welcome_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWelcomeIntroBinding bind(@NonNull View rootView) {
    int id;
    // The image is looked up first; if it and the title are both absent, only iv_welcome is
    // reported, because the block is left at the first null.
    missingId: {
      ImageView ivWelcome = ViewBindings.findChildViewById(rootView, R.id.iv_welcome);
      if (ivWelcome == null) {
        id = R.id.iv_welcome;
        break missingId;
      }
      TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (tvTitle == null) {
        id = R.id.tv_title;
        break missingId;
      }
      // The cast assumes a ConstraintLayout root; any other top-level type throws
      // ClassCastException here.
      return new LayoutWelcomeIntroBinding((ConstraintLayout) rootView, ivWelcome, tvTitle);
    }
    // getResourceName gives a readable form such as package:id/tv_title for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
