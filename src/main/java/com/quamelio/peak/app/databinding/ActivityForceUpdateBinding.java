/*
 * Binds the activity_force_update layout: inflate builds the tree and passes it to bind, which
 * looks up the update button, icon, confetti animation and two text views by id and wraps them
 * with the ConstraintLayout root. Lookups happen once, inside bind. The object then carries only
 * final references, so the views it exposes are the ones present when bind ran.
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

public final class ActivityForceUpdateBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot with the narrower ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btUpdate;

  @NonNull
  public final ImageView ivForceUpdateIcon;

  /**
   * If the view found under lav_confetti is of another type, the assignment in bind fails with
   * ClassCastException rather than returning null.
   */
  @NonNull
  public final RaysAndConfettiAnimationView lavConfetti;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvTitle;

  private ActivityForceUpdateBinding(@NonNull ConstraintLayout rootView, @NonNull Button btUpdate,
      @NonNull ImageView ivForceUpdateIcon, @NonNull RaysAndConfettiAnimationView lavConfetti,
      @NonNull TextView tvText, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btUpdate = btUpdate;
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
  public static ActivityForceUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForceUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by addView when attachToParent is
    // set, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_force_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForceUpdateBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.bt_update;
      // Children are checked in the order the fields are declared; bind stops at the first absent
      // one and reports only that id.
      Button btUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btUpdate == null) {
        break missingId;
      }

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

      // Reached only when all five lookups succeeded; the root cast requires the layout's top
      // element to be a ConstraintLayout.
      return new ActivityForceUpdateBinding((ConstraintLayout) rootView, btUpdate, ivForceUpdateIcon,
          lavConfetti, tvText, tvTitle);
    }
    // Builds the exception message from the id that broke out, e.g. a layout without bt_update
    // reports that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
