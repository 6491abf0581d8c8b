/*
 * Binds the fragment_ftue_report_congrats layout: a root ConstraintLayout holding an animation
 * view, a title and a message text view, and two guidelines. inflate builds the tree from the
 * layout and passes its root to bind. bind resolves each child by id and returns a binding only
 * when all five are found. The first absent child ends the lookup with a NullPointerException
 * carrying its resource name.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.quamelio.peak.app.R;

public final class FragmentFtueReportCongratsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView ftueReportCongratsAnimation;

  @NonNull
  public final TextView ftueReportCongratsMessage;

  @NonNull
  public final TextView ftueReportCongratsTitle;

  /**
   * The view is found through R.id.left_guidline, an id that the report results binding also looks
   * up under its own root.
   */
  @NonNull
  public final Guideline leftGuidline;

  @NonNull
  public final Guideline rightGuidline;

  private FragmentFtueReportCongratsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView ftueReportCongratsAnimation,
      @NonNull TextView ftueReportCongratsMessage, @NonNull TextView ftueReportCongratsTitle,
      @NonNull Guideline leftGuidline, @NonNull Guideline rightGuidline) {
    this.rootView = rootView;
    this.ftueReportCongratsAnimation = ftueReportCongratsAnimation;
    this.ftueReportCongratsMessage = ftueReportCongratsMessage;
    this.ftueReportCongratsTitle = ftueReportCongratsTitle;
    this.leftGuidline = leftGuidline;
    this.rightGuidline = rightGuidline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFtueReportCongratsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFtueReportCongratsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root itself. When attachToParent is
    // true, the root is added to parent afterwards, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_ftue_report_congrats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFtueReportCongratsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      // Checks run in this order: animation, message, title, left guideline, right guideline. If
      // both the title and the right guideline are absent, the error names
      // ftue_report_congrats_title because that check comes first.
      id = R.id.ftue_report_congrats_animation;
      LottieAnimationView ftueReportCongratsAnimation = ViewBindings.findChildViewById(rootView, id);
      if (ftueReportCongratsAnimation == null) {
        break missingId;
      }

      id = R.id.ftue_report_congrats_message;
      TextView ftueReportCongratsMessage = ViewBindings.findChildViewById(rootView, id);
      if (ftueReportCongratsMessage == null) {
        break missingId;
      }

      id = R.id.ftue_report_congrats_title;
      TextView ftueReportCongratsTitle = ViewBindings.findChildViewById(rootView, id);
      if (ftueReportCongratsTitle == null) {
        break missingId;
      }

      id = R.id.left_guidline;
      Guideline leftGuidline = ViewBindings.findChildViewById(rootView, id);
      if (leftGuidline == null) {
        break missingId;
      }

      id = R.id.right_guidline;
      Guideline rightGuidline = ViewBindings.findChildViewById(rootView, id);
      if (rightGuidline == null) {
        break missingId;
      }

      // The root cast is not checked like the children are, so it throws ClassCastException when
      // rootView is not a ConstraintLayout, even though every child was found.
      return new FragmentFtueReportCongratsBinding((ConstraintLayout) rootView,
          ftueReportCongratsAnimation, ftueReportCongratsMessage, ftueReportCongratsTitle,
          leftGuidline, rightGuidline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
