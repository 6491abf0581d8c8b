/*
 * Binds the dialog_what_is_pbs layout, a ConstraintLayout root with five required children: an
 * ImageView, two TextViewWithFont labels and two ButtonWithFont buttons. The inflate overloads
 * create the tree and pass its root to bind. bind finds each child by id in a fixed order and
 * either returns a fully populated binding or throws, naming the first id it could not find.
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

public final class DialogWhatIsPbsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which declares it as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView dialogWhatIsPbsIllustration;

  @NonNull
  public final TextViewWithFont dialogWhatIsPbsLabel;

  @NonNull
  public final ButtonWithFont dialogWhatIsPbsMoreButton;

  @NonNull
  public final ButtonWithFont dialogWhatIsPbsOkButton;

  @NonNull
  public final TextViewWithFont dialogWhatIsPbsText;

  private DialogWhatIsPbsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView dialogWhatIsPbsIllustration,
      @NonNull TextViewWithFont dialogWhatIsPbsLabel,
      @NonNull ButtonWithFont dialogWhatIsPbsMoreButton,
      @NonNull ButtonWithFont dialogWhatIsPbsOkButton,
      @NonNull TextViewWithFont dialogWhatIsPbsText) {
    this.rootView = rootView;
    this.dialogWhatIsPbsIllustration = dialogWhatIsPbsIllustration;
    this.dialogWhatIsPbsLabel = dialogWhatIsPbsLabel;
    this.dialogWhatIsPbsMoreButton = dialogWhatIsPbsMoreButton;
    this.dialogWhatIsPbsOkButton = dialogWhatIsPbsOkButton;
    this.dialogWhatIsPbsText = dialogWhatIsPbsText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWhatIsPbsBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the caller receives a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWhatIsPbsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout params here. Adding the view is left to the
    // check below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_what_is_pbs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWhatIsPbsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // Lookups run in field order and the block exits at the first null. If both the label and the
    // OK button were absent, only the label's id is reported.
    missingId: {
      id = R.id.dialog_what_is_pbs_illustration;
      ImageView dialogWhatIsPbsIllustration = ViewBindings.findChildViewById(rootView, id);
      if (dialogWhatIsPbsIllustration == null) {
        break missingId;
      }

      id = R.id.dialog_what_is_pbs_label;
      TextViewWithFont dialogWhatIsPbsLabel = ViewBindings.findChildViewById(rootView, id);
      if (dialogWhatIsPbsLabel == null) {
        break missingId;
      }

      id = R.id.dialog_what_is_pbs_more_button;
      ButtonWithFont dialogWhatIsPbsMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogWhatIsPbsMoreButton == null) {
        break missingId;
      }

      id = R.id.dialog_what_is_pbs_ok_button;
      ButtonWithFont dialogWhatIsPbsOkButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogWhatIsPbsOkButton == null) {
        break missingId;
      }

      id = R.id.dialog_what_is_pbs_text;
      TextViewWithFont dialogWhatIsPbsText = ViewBindings.findChildViewById(rootView, id);
      if (dialogWhatIsPbsText == null) {
        break missingId;
      }

      // The ConstraintLayout cast is checked only after all five children resolve, so a different
      // root type surfaces as ClassCastException.
      return new DialogWhatIsPbsBinding((ConstraintLayout) rootView, dialogWhatIsPbsIllustration,
          dialogWhatIsPbsLabel, dialogWhatIsPbsMoreButton, dialogWhatIsPbsOkButton,
          dialogWhatIsPbsText);
    }
    // getResourceName gives the package-qualified name of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
