/*
 * Binds the activity_force_update_thanks layout, which uses the same icon, confetti and text ids
 * as the force update binding but looks up a continue button in place of the update button.
 * inflate creates the tree and forwards it to bind. bind resolves the five children by id,
 * stopping at the first that is missing. Otherwise it stores them with the ConstraintLayout root
 * in final fields.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.lottie.RaysAndConfettiAnimationView;

public final class ActivityForceUpdateThanksBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up under bt_continue; among this binding's lookups, only this id differs from those of
   * the force update binding.
   */
  @NonNull
  public final Button btContinue;

  @NonNull
  public final ImageView ivForceUpdateIcon;

  @NonNull
  public final RaysAndConfettiAnimationView lavConfetti;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvTitle;

  private ActivityForceUpdateThanksBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btContinue, @NonNull ImageView ivForceUpdateIcon,
      @NonNull RaysAndConfettiAnimationView lavConfetti, @NonNull TextView tvText,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btContinue = btContinue;
    this.ivForceUpdateIcon = ivForceUpdateIcon;
    this.lavConfetti = lavConfetti;
    this.tvText = tvText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForceUpdateThanksBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload for a standalone root: with no parent, nothing is attached and no parent-derived
    // layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForceUpdateThanksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false whatever attachToParent is, so the tree is attached once, by
    // addView, not also by the inflater.
    View root = inflater.inflate(R.layout.activity_force_update_thanks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForceUpdateThanksBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.bt_continue;
      Button btContinue = ViewBindings.findChildViewById(rootView, id);
      if (btContinue == null) {
        break missingId;
      }

      // R.id values are shared across layouts, so the same id can appear here and elsewhere; only
      // the subtree below rootView is searched.
      id = R.id.iv_force_update_icon;
      ImageView ivForceUpdateIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivForceUpdateIcon == null) {
        break missingId;
      }

      id = R.id.lav_confetti;
      RaysAndConfettiAnimationView lavConfetti = ViewBindings.findChildViewById(rootView, id);
      if (lavConfetti == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Every reference passed here has been checked non-null, which is what the @NonNull fields
      // promise to callers.
      return new ActivityForceUpdateThanksBinding((ConstraintLayout) rootView, btContinue,
          ivForceUpdateIcon, lavConfetti, tvText, tvTitle);
    }
    // Reached only by a break; id names the child whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
