/*
 * Gives typed access to the views of R.layout.activity_reset_progress, whose root is a ScrollView:
 * a button, two checkboxes, text views, an image, a progress bar, two guidelines, an inner
 * ConstraintLayout and a toolbar. The inflate overloads build the tree and pass its root to bind.
 * bind finds twelve children by id in a fixed order and passes them to the private constructor.
 * The root fills two slots: getRoot and resetProgressScrollView refer to the same ScrollView. A
 * missing id ends bind with a NullPointerException that names it.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public final class ActivityResetProgressBinding implements ViewBinding {
  /**
   * The same object as resetProgressScrollView. Both are set from the one rootView argument.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button resetProgressScreenButton;

  @NonNull
  public final AppCompatCheckBox resetProgressScreenCheckbox1;

  @NonNull
  public final AppCompatCheckBox resetProgressScreenCheckbox2;

  @NonNull
  public final TextViewWithFont resetProgressScreenConfirmMessage;

  @NonNull
  public final ConstraintLayout resetProgressScreenGroup;

  @NonNull
  public final ImageView resetProgressScreenImage;

  @NonNull
  public final Guideline resetProgressScreenLeftGuidLine;

  @NonNull
  public final TextViewWithFont resetProgressScreenMessage;

  @NonNull
  public final ProgressBar resetProgressScreenProgressbar;

  @NonNull
  public final Guideline resetProgressScreenRightGuidLine;

  @NonNull
  public final TextViewWithFont resetProgressScreenTitle;

  /**
   * Not looked up by id. bind assigns the root itself here, so no id check guards this field.
   */
  @NonNull
  public final ScrollView resetProgressScrollView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so only bind creates instances. The argument order must match the final call in bind.
   */
  private ActivityResetProgressBinding(@NonNull ScrollView rootView,
      @NonNull Button resetProgressScreenButton,
      @NonNull AppCompatCheckBox resetProgressScreenCheckbox1,
      @NonNull AppCompatCheckBox resetProgressScreenCheckbox2,
      @NonNull TextViewWithFont resetProgressScreenConfirmMessage,
      @NonNull ConstraintLayout resetProgressScreenGroup, @NonNull ImageView resetProgressScreenImage,
      @NonNull Guideline resetProgressScreenLeftGuidLine,
      @NonNull TextViewWithFont resetProgressScreenMessage,
      @NonNull ProgressBar resetProgressScreenProgressbar,
      @NonNull Guideline resetProgressScreenRightGuidLine,
      @NonNull TextViewWithFont resetProgressScreenTitle, @NonNull ScrollView resetProgressScrollView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.resetProgressScreenButton = resetProgressScreenButton;
    this.resetProgressScreenCheckbox1 = resetProgressScreenCheckbox1;
    this.resetProgressScreenCheckbox2 = resetProgressScreenCheckbox2;
    this.resetProgressScreenConfirmMessage = resetProgressScreenConfirmMessage;
    this.resetProgressScreenGroup = resetProgressScreenGroup;
    this.resetProgressScreenImage = resetProgressScreenImage;
    this.resetProgressScreenLeftGuidLine = resetProgressScreenLeftGuidLine;
    this.resetProgressScreenMessage = resetProgressScreenMessage;
    this.resetProgressScreenProgressbar = resetProgressScreenProgressbar;
    this.resetProgressScreenRightGuidLine = resetProgressScreenRightGuidLine;
    this.resetProgressScreenTitle = resetProgressScreenTitle;
    this.resetProgressScrollView = resetProgressScrollView;
    this.toolbar = toolbar;
  }

  /**
   * Returns the ScrollView root, the same object as resetProgressScrollView.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a container, so the root's layout_* attributes have nothing to resolve
   * against and the root stays detached.
   */
  @NonNull
  public static ActivityResetProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that the inflater returns the ScrollView root rather than the parent. The
    // parent only supplies layout parameters, and attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_reset_progress, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the ids in a fixed order and stops at the first one not found. For example, if
   * reset_progress_screen_title is missing, the ten lookups before it succeed and the message
   * names the title id.
   */
  @NonNull
  public static ActivityResetProgressBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Leaving this block by break skips the return and reaches the error report, with id holding
    // the id that failed.
    missingId: {
      id = R.id.reset_progress_screen_button;
      Button resetProgressScreenButton = ViewBindings.findChildViewById(rootView, id);
      if (resetProgressScreenButton == null) {
        break missingId;
      }

      id = R.id.reset_progress_screen_checkbox_1;
      AppCompatCheckBox resetProgressScreenCheckbox1 = ViewBindings.findChildViewById(rootView, id);
      if (resetProgressScreenCheckbox1 == null) {
        break missingId;
      }

      id = R.id.reset_progress_screen_checkbox_2;
      AppCompatCheckBox resetProgressScreenCheckbox2 = ViewBindings.findChildViewById(rootView, id);
      if (resetProgressScreenCheckbox2 == null) {
        break missingId;
      }

      id = R.id.reset_progress_screen_confirm_message;
      TextViewWithFont resetProgressScreenConfirmMessage = ViewBindings.findChildViewById(rootView, id);
      if (resetProgressScreenConfirmMessage == null) {
        break missingId;
      }

      id = R.id.reset_progress_screen_group;
      // An inner ConstraintLayout inside the ScrollView. Later lookups still search from rootView,
      // not from this group.
      ConstraintLayout resetProgressScreenGroup = ViewBindings.findChildViewById(rootView, id);
      if (resetProgressScreenGroup == null) {
        break missingId;
      }

      id = R.id.reset_progress_screen_image;
      ImageView resetProgressScreenImage = ViewBindings.findChildViewById(rootView, id);
      if (resetProgressScreenImage == null) {
        break missingId;
      }

      id = R.id.reset_progress_screen_left_guid_line;
      Guideline resetProgressScreenLeftGuidLine = ViewBindings.findChildViewById(rootView, id);
      if (resetProgressScreenLeftGuidLine == null) {
        break missingId;
      }

      id = R.id.reset_progress_screen_message;
      TextViewWithFont resetProgressScreenMessage = ViewBindings.findChildViewById(rootView, id);
      if (resetProgressScreenMessage == null) {
        break missingId;
      }

      id = R.id.reset_progress_screen_progressbar;
      ProgressBar resetProgressScreenProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (resetProgressScreenProgressbar == null) {
        break missingId;
      }

      id = R.id.reset_progress_screen_right_guid_line;
      Guideline resetProgressScreenRightGuidLine = ViewBindings.findChildViewById(rootView, id);
      if (resetProgressScreenRightGuidLine == null) {
        break missingId;
      }

      id = R.id.reset_progress_screen_title;
      TextViewWithFont resetProgressScreenTitle = ViewBindings.findChildViewById(rootView, id);
      if (resetProgressScreenTitle == null) {
        break missingId;
      }

      // Taken straight from the root by a cast. A root that is not a ScrollView fails here with
      // ClassCastException rather than with the missing-id message.
      ScrollView resetProgressScrollView = (ScrollView) rootView;

      // This id name is also looked up by ActivitySetPbsGoalBinding. Each lookup searches only
      // under its own root, so the two do not interfere.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView is cast a second time here. Both the private root and resetProgressScrollView end
      // up holding the same object.
      return new ActivityResetProgressBinding((ScrollView) rootView, resetProgressScreenButton,
          resetProgressScreenCheckbox1, resetProgressScreenCheckbox2, resetProgressScreenConfirmMessage,
          resetProgressScreenGroup, resetProgressScreenImage, resetProgressScreenLeftGuidLine,
          resetProgressScreenMessage, resetProgressScreenProgressbar, resetProgressScreenRightGuidLine,
          resetProgressScreenTitle, resetProgressScrollView, toolbar);
    }
    // Turns the failing id into its resource name for the message. An id unknown to these
    // resources raises Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so bind never gives back a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
