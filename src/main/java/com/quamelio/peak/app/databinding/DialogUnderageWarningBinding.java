/*
 * Binds the dialog_underage_warning layout to typed references: a ConstraintLayout root plus eight
 * required children, which are two ButtonWithFont buttons, four TextViewWithFont labels, an
 * ImageView and a ScrollView. Both inflate overloads end in bind, the one place that looks up
 * every child by id and either builds the binding or throws. Callers either inflate a fresh tree
 * or hand an already inflated root to bind. After that, the public final fields give direct access
 * to the views without further id lookups.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.ButtonWithFont;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public final class DialogUnderageWarningBinding implements ViewBinding {
  /**
   * The root view that getRoot returns; it is the same object passed to bind, cast to
   * ConstraintLayout there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonWithFont dialogUnderageCancelButton;

  @NonNull
  public final TextViewWithFont dialogUnderageDateOfBirth;

  @NonNull
  public final ImageView dialogUnderageImage;

  @NonNull
  public final TextViewWithFont dialogUnderageMainText;

  @NonNull
  public final ButtonWithFont dialogUnderageOkButton;

  @NonNull
  public final ScrollView dialogUnderageScrollView;

  @NonNull
  public final TextViewWithFont dialogUnderageText1;

  @NonNull
  public final TextViewWithFont dialogUnderageText2;

  /**
   * Private, so instances come only from bind, which passes in views it has already checked for
   * null.
   */
  private DialogUnderageWarningBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonWithFont dialogUnderageCancelButton,
      @NonNull TextViewWithFont dialogUnderageDateOfBirth, @NonNull ImageView dialogUnderageImage,
      @NonNull TextViewWithFont dialogUnderageMainText,
      @NonNull ButtonWithFont dialogUnderageOkButton,
      @NonNull ScrollView dialogUnderageScrollView,
      @NonNull TextViewWithFont dialogUnderageText1, @NonNull TextViewWithFont dialogUnderageText2) {
    this.rootView = rootView;
    this.dialogUnderageCancelButton = dialogUnderageCancelButton;
    this.dialogUnderageDateOfBirth = dialogUnderageDateOfBirth;
    this.dialogUnderageImage = dialogUnderageImage;
    this.dialogUnderageMainText = dialogUnderageMainText;
    this.dialogUnderageOkButton = dialogUnderageOkButton;
    this.dialogUnderageScrollView = dialogUnderageScrollView;
    this.dialogUnderageText1 = dialogUnderageText1;
    this.dialogUnderageText2 = dialogUnderageText2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and stays
   * detached for the caller to place.
   */
  @NonNull
  public static DialogUnderageWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent to the inflater while attachToRoot is false lets it build layout params for
   * parent without adding the view yet. When attachToParent is true, parent must be non-null,
   * since addView is called on it directly.
   */
  @NonNull
  public static DialogUnderageWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_underage_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs the same lookups as a direct bind call, so a layout missing any of the eight ids fails
    // here.
    return bind(root);
  }

  @NonNull
  public static DialogUnderageWarningBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // The return inside this labeled block is reached only when all eight lookups succeed. Every
    // break jumps past it to the throw below, with id still holding the id that failed.
    missingId: {
      id = R.id.dialog_underage_cancel_button;
      ButtonWithFont dialogUnderageCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogUnderageCancelButton == null) {
        break missingId;
      }

      id = R.id.dialog_underage_date_of_birth;
      TextViewWithFont dialogUnderageDateOfBirth = ViewBindings.findChildViewById(rootView, id);
      if (dialogUnderageDateOfBirth == null) {
        break missingId;
      }

      id = R.id.dialog_underage_image;
      ImageView dialogUnderageImage = ViewBindings.findChildViewById(rootView, id);
      if (dialogUnderageImage == null) {
        break missingId;
      }

      id = R.id.dialog_underage_main_text;
      TextViewWithFont dialogUnderageMainText = ViewBindings.findChildViewById(rootView, id);
      if (dialogUnderageMainText == null) {
        break missingId;
      }

      id = R.id.dialog_underage_ok_button;
      ButtonWithFont dialogUnderageOkButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogUnderageOkButton == null) {
        break missingId;
      }

      id = R.id.dialog_underage_scroll_view;
      ScrollView dialogUnderageScrollView = ViewBindings.findChildViewById(rootView, id);
      if (dialogUnderageScrollView == null) {
        break missingId;
      }

      id = R.id.dialog_underage_text1;
      TextViewWithFont dialogUnderageText1 = ViewBindings.findChildViewById(rootView, id);
      if (dialogUnderageText1 == null) {
        break missingId;
      }

      id = R.id.dialog_underage_text2;
      TextViewWithFont dialogUnderageText2 = ViewBindings.findChildViewById(rootView, id);
      if (dialogUnderageText2 == null) {
        break missingId;
      }

      // The cast runs only after every child was found, so a root of another type fails with
      // ClassCastException rather than the missing-view error.
      return new DialogUnderageWarningBinding((ConstraintLayout) rootView,
          dialogUnderageCancelButton, dialogUnderageDateOfBirth, dialogUnderageImage,
          dialogUnderageMainText, dialogUnderageOkButton, dialogUnderageScrollView,
          dialogUnderageText1, dialogUnderageText2);
    }
    // Turns the id into its full resource name for the message, so a missing OK button reports the
    // name of dialog_underage_ok_button rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
