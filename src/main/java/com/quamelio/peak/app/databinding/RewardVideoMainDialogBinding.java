/*
 * Binds the views of the reward video dialog layout to typed fields. Callers reach the title,
 * description, header and background images, the continue, watch-video and upgrade controls and
 * the footer row without doing their own lookups. Both inflate overloads pass their root to bind,
 * which resolves each child in a fixed order. It then either builds the immutable binding or
 * throws, naming the first absent ID. The root FrameLayout doubles as parentFrameLayout, so that
 * field and getRoot return the same object.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.ButtonWithFont;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * All references are final and fixed at construction, and the constructor is private, so instances
 * come only from bind, directly or through inflate.
 */
public final class RewardVideoMainDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout buttonsFooterLinearLayout;

  @NonNull
  public final ButtonWithFont continueButton;

  @NonNull
  public final TextViewWithFont descriptionTextView;

  @NonNull
  public final RoundedImageView dialogBackgroundImageView;

  @NonNull
  public final ImageView headerImageView;

  /**
   * Not looked up by ID: bind casts the root itself, so this is the same view as rootView.
   */
  @NonNull
  public final FrameLayout parentFrameLayout;

  @NonNull
  public final TextViewWithFont titleTextView;

  @NonNull
  public final TextViewWithFont upgradeToProButton;

  @NonNull
  public final ButtonWithFont watchVideoButton;

  private RewardVideoMainDialogBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout buttonsFooterLinearLayout, @NonNull ButtonWithFont continueButton,
      @NonNull TextViewWithFont descriptionTextView,
      @NonNull RoundedImageView dialogBackgroundImageView, @NonNull ImageView headerImageView,
      @NonNull FrameLayout parentFrameLayout, @NonNull TextViewWithFont titleTextView,
      @NonNull TextViewWithFont upgradeToProButton, @NonNull ButtonWithFont watchVideoButton) {
    this.rootView = rootView;
    this.buttonsFooterLinearLayout = buttonsFooterLinearLayout;
    this.continueButton = continueButton;
    this.descriptionTextView = descriptionTextView;
    this.dialogBackgroundImageView = dialogBackgroundImageView;
    this.headerImageView = headerImageView;
    this.parentFrameLayout = parentFrameLayout;
    this.titleTextView = titleTextView;
    this.upgradeToProButton = upgradeToProButton;
    this.watchVideoButton = watchVideoButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardVideoMainDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root gets no container layout params until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardVideoMainDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root. Attaching is left false
    // and done by addView below, so bind always receives the layout's own root rather than the
    // parent.
    View root = inflater.inflate(R.layout.reward_video_main_dialog, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent at that point fails with
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardVideoMainDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID just tried,
    // so the code after the block can name exactly which view was absent; only a full run reaches
    // the return.
    missingId: {
      id = R.id.buttons_footer_linear_layout;
      LinearLayout buttonsFooterLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsFooterLinearLayout == null) {
        break missingId;
      }

      id = R.id.continue_button;
      ButtonWithFont continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.description_text_view;
      TextViewWithFont descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.dialog_background_image_view;
      RoundedImageView dialogBackgroundImageView = ViewBindings.findChildViewById(rootView, id);
      if (dialogBackgroundImageView == null) {
        break missingId;
      }

      id = R.id.header_image_view;
      ImageView headerImageView = ViewBindings.findChildViewById(rootView, id);
      if (headerImageView == null) {
        break missingId;
      }

      // The root must be a FrameLayout, otherwise this cast throws ClassCastException before the
      // remaining lookups run.
      FrameLayout parentFrameLayout = (FrameLayout) rootView;

      id = R.id.title_text_view;
      TextViewWithFont titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.upgrade_to_pro_button;
      TextViewWithFont upgradeToProButton = ViewBindings.findChildViewById(rootView, id);
      if (upgradeToProButton == null) {
        break missingId;
      }

      id = R.id.watch_video_button;
      ButtonWithFont watchVideoButton = ViewBindings.findChildViewById(rootView, id);
      if (watchVideoButton == null) {
        break missingId;
      }

      return new RewardVideoMainDialogBinding((FrameLayout) rootView, buttonsFooterLinearLayout,
          continueButton, descriptionTextView, dialogBackgroundImageView, headerImageView,
          parentFrameLayout, titleTextView, upgradeToProButton, watchVideoButton);
    }
    // Turns the numeric ID into its package:type/entry resource name, so a missing
    // watch_video_button is reported by that name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
