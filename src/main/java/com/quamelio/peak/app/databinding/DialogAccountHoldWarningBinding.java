/*
 * Maps the account-hold warning layout to typed fields for its title, message, image and two
 * buttons. inflate builds the tree from R.layout.dialog_account_hold_warning and passes the root
 * to bind. bind finds each child by id and hands all five, plus the root cast to ConstraintLayout,
 * to the private constructor. Callers reach the views only through the final fields and getRoot().
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.ButtonWithFont;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public final class DialogAccountHoldWarningBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextViewWithFont dialogAccountHoldMessageTextView;

  @NonNull
  public final TextViewWithFont dialogAccountHoldTitleTextView;

  @NonNull
  public final ButtonWithFont dialogNotNowButton;

  @NonNull
  public final ImageView dialogUnderageImage;

  @NonNull
  public final ButtonWithFont dialogUpdateDetailsButton;

  private DialogAccountHoldWarningBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextViewWithFont dialogAccountHoldMessageTextView,
      @NonNull TextViewWithFont dialogAccountHoldTitleTextView,
      @NonNull ButtonWithFont dialogNotNowButton, @NonNull ImageView dialogUnderageImage,
      @NonNull ButtonWithFont dialogUpdateDetailsButton) {
    this.rootView = rootView;
    this.dialogAccountHoldMessageTextView = dialogAccountHoldMessageTextView;
    this.dialogAccountHoldTitleTextView = dialogAccountHoldTitleTextView;
    this.dialogNotNowButton = dialogNotNowButton;
    this.dialogUnderageImage = dialogUnderageImage;
    this.dialogUpdateDetailsButton = dialogUpdateDetailsButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAccountHoldWarningBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root comes back detached and without parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAccountHoldWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false, so the inflater never attaches. parent only lends layout
    // params, and the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.dialog_account_hold_warning, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAccountHoldWarningBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checks run in this order: message, title, not-now button, image, update button. id keeps
      // the last value tried, so a layout missing both buttons reports dialog_not_now_button.
      id = R.id.dialog_account_hold_message_text_view;
      TextViewWithFont dialogAccountHoldMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (dialogAccountHoldMessageTextView == null) {
        break missingId;
      }

      id = R.id.dialog_account_hold_title_text_view;
      TextViewWithFont dialogAccountHoldTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (dialogAccountHoldTitleTextView == null) {
        break missingId;
      }

      id = R.id.dialog_not_now_button;
      ButtonWithFont dialogNotNowButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogNotNowButton == null) {
        break missingId;
      }

      id = R.id.dialog_underage_image;
      ImageView dialogUnderageImage = ViewBindings.findChildViewById(rootView, id);
      if (dialogUnderageImage == null) {
        break missingId;
      }

      id = R.id.dialog_update_details_button;
      ButtonWithFont dialogUpdateDetailsButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogUpdateDetailsButton == null) {
        break missingId;
      }

      // The root's type is not checked until this cast. A root that is not a ConstraintLayout
      // throws ClassCastException only after all five lookups succeed.
      return new DialogAccountHoldWarningBinding((ConstraintLayout) rootView,
          dialogAccountHoldMessageTextView, dialogAccountHoldTitleTextView, dialogNotNowButton,
          dialogUnderageImage, dialogUpdateDetailsButton);
    }
    // This is reached only through a break, so id holds an R id that was not found under rootView.
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
