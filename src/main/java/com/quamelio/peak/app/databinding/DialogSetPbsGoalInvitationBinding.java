/*
 * Binds the views of the dialog_set_pbs_goal_invitation layout: a Lottie view, a title, a message,
 * OK and cancel buttons and four guidelines, under a ConstraintLayout root. Callers go through
 * inflate or bind directly. bind casts the root first, then searches for each child id in order
 * and constructs the binding only if none is missing. If one is missing, it throws a
 * NullPointerException with the resource name of the first missing id.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.ButtonWithFont;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public final class DialogSetPbsGoalInvitationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is assigned the root view itself by bind, not a looked-up child, so it and getRoot
   * refer to one object.
   */
  @NonNull
  public final ConstraintLayout goalInvitationLayout;

  @NonNull
  public final Guideline leftGuidLine;

  @NonNull
  public final Guideline rightGuidLine;

  @NonNull
  public final ButtonWithFont setPbsGoalInvitationCancelButton;

  @NonNull
  public final LottieAnimationView setPbsGoalInvitationLottie;

  @NonNull
  public final TextViewWithFont setPbsGoalInvitationMessage;

  @NonNull
  public final ButtonWithFont setPbsGoalInvitationOkButton;

  @NonNull
  public final TextViewWithFont setPbsGoalInvitationTitle;

  @NonNull
  public final Guideline titleLeftGuidLine;

  @NonNull
  public final Guideline titleRightGuidLine;

  private DialogSetPbsGoalInvitationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout goalInvitationLayout, @NonNull Guideline leftGuidLine,
      @NonNull Guideline rightGuidLine,
      @NonNull ButtonWithFont setPbsGoalInvitationCancelButton,
      @NonNull LottieAnimationView setPbsGoalInvitationLottie,
      @NonNull TextViewWithFont setPbsGoalInvitationMessage,
      @NonNull ButtonWithFont setPbsGoalInvitationOkButton,
      @NonNull TextViewWithFont setPbsGoalInvitationTitle, @NonNull Guideline titleLeftGuidLine,
      @NonNull Guideline titleRightGuidLine) {
    this.rootView = rootView;
    this.goalInvitationLayout = goalInvitationLayout;
    this.leftGuidLine = leftGuidLine;
    this.rightGuidLine = rightGuidLine;
    this.setPbsGoalInvitationCancelButton = setPbsGoalInvitationCancelButton;
    this.setPbsGoalInvitationLottie = setPbsGoalInvitationLottie;
    this.setPbsGoalInvitationMessage = setPbsGoalInvitationMessage;
    this.setPbsGoalInvitationOkButton = setPbsGoalInvitationOkButton;
    this.setPbsGoalInvitationTitle = setPbsGoalInvitationTitle;
    this.titleLeftGuidLine = titleLeftGuidLine;
    this.titleRightGuidLine = titleRightGuidLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, with a null parent. The inflater then has no parent from which to derive
   * layout parameters for the root.
   */
  @NonNull
  public static DialogSetPbsGoalInvitationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSetPbsGoalInvitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false attachToRoot flag makes inflate return the dialog root instead of the parent. Any
    // attaching is done by hand on the next lines.
    View root = inflater.inflate(R.layout.dialog_set_pbs_goal_invitation, parent, false);
    // Calling this with attachToParent true and a null parent fails at addView, so callers that
    // attach must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup overwrites id before searching, so the break leaves the id of the first view not
   * found. For example, if set_pbs_goal_invitation_cancel_button is missing, id holds that
   * button's id and the Lottie, message, OK, title and title guideline lookups are skipped.
   */
  @NonNull
  public static DialogSetPbsGoalInvitationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root of the wrong type throws ClassCastException
      // immediately, ahead of any missing-view check.
      ConstraintLayout goalInvitationLayout = (ConstraintLayout) rootView;

      // These guideline ids are the same R.id constants that the goal confirmation binding uses.
      // The search only covers rootView's own subtree, so each layout finds its own guideline.
      id = R.id.left_guid_line;
      Guideline leftGuidLine = ViewBindings.findChildViewById(rootView, id);
      if (leftGuidLine == null) {
        break missingId;
      }

      id = R.id.right_guid_line;
      Guideline rightGuidLine = ViewBindings.findChildViewById(rootView, id);
      if (rightGuidLine == null) {
        break missingId;
      }

      id = R.id.set_pbs_goal_invitation_cancel_button;
      ButtonWithFont setPbsGoalInvitationCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (setPbsGoalInvitationCancelButton == null) {
        break missingId;
      }

      id = R.id.set_pbs_goal_invitation_lottie;
      LottieAnimationView setPbsGoalInvitationLottie = ViewBindings.findChildViewById(rootView, id);
      if (setPbsGoalInvitationLottie == null) {
        break missingId;
      }

      id = R.id.set_pbs_goal_invitation_message;
      TextViewWithFont setPbsGoalInvitationMessage = ViewBindings.findChildViewById(rootView, id);
      if (setPbsGoalInvitationMessage == null) {
        break missingId;
      }

      id = R.id.set_pbs_goal_invitation_ok_button;
      ButtonWithFont setPbsGoalInvitationOkButton = ViewBindings.findChildViewById(rootView, id);
      if (setPbsGoalInvitationOkButton == null) {
        break missingId;
      }

      id = R.id.set_pbs_goal_invitation_title;
      TextViewWithFont setPbsGoalInvitationTitle = ViewBindings.findChildViewById(rootView, id);
      if (setPbsGoalInvitationTitle == null) {
        break missingId;
      }

      id = R.id.title_left_guid_line;
      Guideline titleLeftGuidLine = ViewBindings.findChildViewById(rootView, id);
      if (titleLeftGuidLine == null) {
        break missingId;
      }

      id = R.id.title_right_guid_line;
      Guideline titleRightGuidLine = ViewBindings.findChildViewById(rootView, id);
      if (titleRightGuidLine == null) {
        break missingId;
      }

      // Reached only after all nine child lookups returned non-null views.
      return new DialogSetPbsGoalInvitationBinding((ConstraintLayout) rootView,
          goalInvitationLayout, leftGuidLine, rightGuidLine, setPbsGoalInvitationCancelButton,
          setPbsGoalInvitationLottie, setPbsGoalInvitationMessage, setPbsGoalInvitationOkButton,
          setPbsGoalInvitationTitle, titleLeftGuidLine, titleRightGuidLine);
    }
    // The id is converted to its resource name so the exception reports which child of this layout
    // was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
