/*
 * Binds the account-deleted confirmation layout to typed fields. inflate builds the view tree from
 * R.layout.dialog_account_deleted_confirmation and hands its root to bind. bind looks up each
 * required child by id and passes them to the private constructor, which only stores the
 * references. Every field therefore points into the same tree as getRoot(). bind throws rather
 * than returning a binding with any view absent.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.ButtonWithFont;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

/**
 * Dialog for shown when delete account operation is successful
 */
public final class DialogAccountDeletedConfirmationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonWithFont accountDeletedButton;

  @NonNull
  public final ImageView accountDeletedImage;

  @NonNull
  public final TextViewWithFont accountDeletedTitle;

  /**
   * Holds the same object as rootView, because bind takes it from the root instead of searching
   * for it.
   */
  @NonNull
  public final ConstraintLayout deleteAccountConfirmation;

  @NonNull
  public final Guideline deleteAccountScreenLeftGuidLine;

  @NonNull
  public final Guideline deleteAccountScreenRightGuidLine;

  private DialogAccountDeletedConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonWithFont accountDeletedButton, @NonNull ImageView accountDeletedImage,
      @NonNull TextViewWithFont accountDeletedTitle,
      @NonNull ConstraintLayout deleteAccountConfirmation,
      @NonNull Guideline deleteAccountScreenLeftGuidLine,
      @NonNull Guideline deleteAccountScreenRightGuidLine) {
    this.rootView = rootView;
    this.accountDeletedButton = accountDeletedButton;
    this.accountDeletedImage = accountDeletedImage;
    this.accountDeletedTitle = accountDeletedTitle;
    this.deleteAccountConfirmation = deleteAccountConfirmation;
    this.deleteAccountScreenLeftGuidLine = deleteAccountScreenLeftGuidLine;
    this.deleteAccountScreenRightGuidLine = deleteAccountScreenRightGuidLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attaching, so the layout params declared on the XML root are not
   * applied and the caller must place the returned root itself.
   */
  @NonNull
  public static DialogAccountDeletedConfirmationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAccountDeletedConfirmationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true. The parent only
    // supplies layout params for the root, and the addView call below does any attaching.
    View root = inflater.inflate(R.layout.dialog_account_deleted_confirmation, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAccountDeletedConfirmationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in a fixed order: button, image, title, then the two guidelines. When several
      // views are missing, the error names the earliest; with both image and title absent, id ends
      // as account_deleted_image.
      id = R.id.account_deleted_button;
      ButtonWithFont accountDeletedButton = ViewBindings.findChildViewById(rootView, id);
      if (accountDeletedButton == null) {
        break missingId;
      }

      id = R.id.account_deleted_image;
      ImageView accountDeletedImage = ViewBindings.findChildViewById(rootView, id);
      if (accountDeletedImage == null) {
        break missingId;
      }

      id = R.id.account_deleted_title;
      TextViewWithFont accountDeletedTitle = ViewBindings.findChildViewById(rootView, id);
      if (accountDeletedTitle == null) {
        break missingId;
      }

      // The root fills this field with no lookup or null check. A root that is not a
      // ConstraintLayout fails on this cast with ClassCastException.
      ConstraintLayout deleteAccountConfirmation = (ConstraintLayout) rootView;

      id = R.id.delete_account_screen_left_guid_line;
      Guideline deleteAccountScreenLeftGuidLine = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountScreenLeftGuidLine == null) {
        break missingId;
      }

      id = R.id.delete_account_screen_right_guid_line;
      Guideline deleteAccountScreenRightGuidLine = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountScreenRightGuidLine == null) {
        break missingId;
      }

      return new DialogAccountDeletedConfirmationBinding((ConstraintLayout) rootView,
          accountDeletedButton, accountDeletedImage, accountDeletedTitle,
          deleteAccountConfirmation, deleteAccountScreenLeftGuidLine,
          deleteAccountScreenRightGuidLine);
    }
    // Turns the numeric id left by the break into its package:type/entry resource name, such as
    // one ending in id/account_deleted_title, so the message names the layout element.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
