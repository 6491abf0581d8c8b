/*
 * Binds the views of the dialog_set_pbs_goal_confirmation layout: two Lottie views, a title, a
 * message, an OK button and four guidelines, all under a ConstraintLayout root. inflate builds the
 * tree from the layout resource and delegates to bind. bind first treats the root as
 * goalConfirmationLayout, then searches for each child by id in a fixed order. Only when every
 * search succeeds does the private constructor run. Otherwise the first missing id is reported
 * through a NullPointerException.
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

public final class DialogSetPbsGoalConfirmationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is not a separate child: bind sets it to the root view, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout goalConfirmationLayout;

  @NonNull
  public final Guideline leftGuidLine;

  @NonNull
  public final Guideline rightGuidLine;

  @NonNull
  public final LottieAnimationView setPbsGoalConfirmationBackgroundLottie;

  @NonNull
  public final LottieAnimationView setPbsGoalConfirmationLottie;

  @NonNull
  public final TextViewWithFont setPbsGoalConfirmationMessage;

  @NonNull
  public final ButtonWithFont setPbsGoalConfirmationOkButton;

  @NonNull
  public final TextViewWithFont setPbsGoalConfirmationTitle;

  @NonNull
  public final Guideline titleLeftGuidLine;

  @NonNull
  public final Guideline titleRightGuidLine;

  /**
   * The constructor is private, so instances come only from bind, which has already null-checked
   * every child it passes in.
   */
  private DialogSetPbsGoalConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout goalConfirmationLayout, @NonNull Guideline leftGuidLine,
      @NonNull Guideline rightGuidLine,
      @NonNull LottieAnimationView setPbsGoalConfirmationBackgroundLottie,
      @NonNull LottieAnimationView setPbsGoalConfirmationLottie,
      @NonNull TextViewWithFont setPbsGoalConfirmationMessage,
      @NonNull ButtonWithFont setPbsGoalConfirmationOkButton,
      @NonNull TextViewWithFont setPbsGoalConfirmationTitle, @NonNull Guideline titleLeftGuidLine,
      @NonNull Guideline titleRightGuidLine) {
    this.rootView = rootView;
    this.goalConfirmationLayout = goalConfirmationLayout;
    this.leftGuidLine = leftGuidLine;
    this.rightGuidLine = rightGuidLine;
    this.setPbsGoalConfirmationBackgroundLottie = setPbsGoalConfirmationBackgroundLottie;
    this.setPbsGoalConfirmationLottie = setPbsGoalConfirmationLottie;
    this.setPbsGoalConfirmationMessage = setPbsGoalConfirmationMessage;
    this.setPbsGoalConfirmationOkButton = setPbsGoalConfirmationOkButton;
    this.setPbsGoalConfirmationTitle = setPbsGoalConfirmationTitle;
    this.titleLeftGuidLine = titleLeftGuidLine;
    this.titleRightGuidLine = titleRightGuidLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload that inflates with no parent and does not attach. The root then carries
   * no layout parameters from the XML until it is added to a container.
   */
  @NonNull
  public static DialogSetPbsGoalConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSetPbsGoalConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout's own root, which bind
    // needs for its cast. The parent is still used to build layout parameters.
    View root = inflater.inflate(R.layout.dialog_set_pbs_goal_confirmation, parent, false);
    // A true attachToParent requires a non-null parent, because parent.addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks the ids in a fixed order and keeps in id whichever lookup is current. For example, if
   * both guidelines are found but set_pbs_goal_confirmation_background_lottie is not, the break
   * leaves id at that Lottie's id and the remaining six lookups are skipped.
   */
  @NonNull
  public static DialogSetPbsGoalConfirmationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The root is cast before any lookup. A root that is not a ConstraintLayout therefore fails
      // here with ClassCastException before a missing child could be reported.
      ConstraintLayout goalConfirmationLayout = (ConstraintLayout) rootView;

      // Guidelines are looked up like any other child, so the layout must keep all four guideline
      // ids or bind throws.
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

      id = R.id.set_pbs_goal_confirmation_background_lottie;
      LottieAnimationView setPbsGoalConfirmationBackgroundLottie = ViewBindings.findChildViewById(rootView, id);
      if (setPbsGoalConfirmationBackgroundLottie == null) {
        break missingId;
      }

      id = R.id.set_pbs_goal_confirmation_lottie;
      LottieAnimationView setPbsGoalConfirmationLottie = ViewBindings.findChildViewById(rootView, id);
      if (setPbsGoalConfirmationLottie == null) {
        break missingId;
      }

      id = R.id.set_pbs_goal_confirmation_message;
      TextViewWithFont setPbsGoalConfirmationMessage = ViewBindings.findChildViewById(rootView, id);
      if (setPbsGoalConfirmationMessage == null) {
        break missingId;
      }

      id = R.id.set_pbs_goal_confirmation_ok_button;
      ButtonWithFont setPbsGoalConfirmationOkButton = ViewBindings.findChildViewById(rootView, id);
      if (setPbsGoalConfirmationOkButton == null) {
        break missingId;
      }

      id = R.id.set_pbs_goal_confirmation_title;
      TextViewWithFont setPbsGoalConfirmationTitle = ViewBindings.findChildViewById(rootView, id);
      if (setPbsGoalConfirmationTitle == null) {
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

      // Every reference here was found under rootView, so the @NonNull fields hold for the
      // binding's whole lifetime.
      return new DialogSetPbsGoalConfirmationBinding((ConstraintLayout) rootView,
          goalConfirmationLayout, leftGuidLine, rightGuidLine,
          setPbsGoalConfirmationBackgroundLottie, setPbsGoalConfirmationLottie,
          setPbsGoalConfirmationMessage, setPbsGoalConfirmationOkButton,
          setPbsGoalConfirmationTitle, titleLeftGuidLine, titleRightGuidLine);
    }
    // The id still holds the failed lookup. getResourceName converts it to its full resource name
    // so the exception message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
