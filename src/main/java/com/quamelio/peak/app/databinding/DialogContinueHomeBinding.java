/*
 * Binds the CardView-rooted continue-home dialog: title, description, image, close image, continue
 * and free-account buttons, and a benefits block of four numbered image and text pairs. inflate
 * loads R.layout.dialog_continue_home and hands the root to bind. bind performs fifteen id
 * lookups, then calls the private constructor with the root and all fifteen views. The resulting
 * fields are final and share one view tree with getRoot().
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;

public final class DialogContinueHomeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Container for the benefit rows. The numbered image and text fields are searched for from the
   * root, not from this view, so they are found anywhere under the root.
   */
  @NonNull
  public final ConstraintLayout benefits;

  @NonNull
  public final ImageView benefitsImage1;

  @NonNull
  public final ImageView benefitsImage2;

  @NonNull
  public final ImageView benefitsImage3;

  @NonNull
  public final ImageView benefitsImage4;

  @NonNull
  public final TextView benefitsText1;

  @NonNull
  public final TextView benefitsText2;

  @NonNull
  public final TextView benefitsText3;

  @NonNull
  public final TextView benefitsText4;

  /**
   * R ids are shared across layouts, and dialog_button_close is also looked up by the dynamic
   * continue dialog binding. Each search is scoped to its own root, so the two do not collide.
   */
  @NonNull
  public final ImageView dialogButtonClose;

  /**
   * Declared as a plain Button rather than a font-specific subclass, so callers get only the
   * standard Button API.
   */
  @NonNull
  public final Button dialogButtonContinue;

  @NonNull
  public final Button dialogButtonFreeAccount;

  @NonNull
  public final TextView dialogDescription;

  @NonNull
  public final ImageView dialogImage;

  @NonNull
  public final TextView dialogTitle;

  private DialogContinueHomeBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout benefits, @NonNull ImageView benefitsImage1,
      @NonNull ImageView benefitsImage2, @NonNull ImageView benefitsImage3,
      @NonNull ImageView benefitsImage4, @NonNull TextView benefitsText1,
      @NonNull TextView benefitsText2, @NonNull TextView benefitsText3,
      @NonNull TextView benefitsText4, @NonNull ImageView dialogButtonClose,
      @NonNull Button dialogButtonContinue, @NonNull Button dialogButtonFreeAccount,
      @NonNull TextView dialogDescription, @NonNull ImageView dialogImage,
      @NonNull TextView dialogTitle) {
    this.rootView = rootView;
    this.benefits = benefits;
    this.benefitsImage1 = benefitsImage1;
    this.benefitsImage2 = benefitsImage2;
    this.benefitsImage3 = benefitsImage3;
    this.benefitsImage4 = benefitsImage4;
    this.benefitsText1 = benefitsText1;
    this.benefitsText2 = benefitsText2;
    this.benefitsText3 = benefitsText3;
    this.benefitsText4 = benefitsText4;
    this.dialogButtonClose = dialogButtonClose;
    this.dialogButtonContinue = dialogButtonContinue;
    this.dialogButtonFreeAccount = dialogButtonFreeAccount;
    this.dialogDescription = dialogDescription;
    this.dialogImage = dialogImage;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContinueHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the root returns detached, without layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContinueHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that attaching is controlled only by the branch below; parent
    // still supplies layout params for the root.
    View root = inflater.inflate(R.layout.dialog_continue_home, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContinueHomeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups follow alphabetical id order: benefits, its numbered images, its numbered texts,
      // then the dialog views. With both benefits_text_3 and dialog_title missing, the message
      // names benefits_text_3.
      id = R.id.benefits;
      ConstraintLayout benefits = ViewBindings.findChildViewById(rootView, id);
      if (benefits == null) {
        break missingId;
      }

      id = R.id.benefits_image_1;
      ImageView benefitsImage1 = ViewBindings.findChildViewById(rootView, id);
      if (benefitsImage1 == null) {
        break missingId;
      }

      id = R.id.benefits_image_2;
      ImageView benefitsImage2 = ViewBindings.findChildViewById(rootView, id);
      if (benefitsImage2 == null) {
        break missingId;
      }

      id = R.id.benefits_image_3;
      ImageView benefitsImage3 = ViewBindings.findChildViewById(rootView, id);
      if (benefitsImage3 == null) {
        break missingId;
      }

      id = R.id.benefits_image_4;
      ImageView benefitsImage4 = ViewBindings.findChildViewById(rootView, id);
      if (benefitsImage4 == null) {
        break missingId;
      }

      id = R.id.benefits_text_1;
      TextView benefitsText1 = ViewBindings.findChildViewById(rootView, id);
      if (benefitsText1 == null) {
        break missingId;
      }

      id = R.id.benefits_text_2;
      TextView benefitsText2 = ViewBindings.findChildViewById(rootView, id);
      if (benefitsText2 == null) {
        break missingId;
      }

      id = R.id.benefits_text_3;
      TextView benefitsText3 = ViewBindings.findChildViewById(rootView, id);
      if (benefitsText3 == null) {
        break missingId;
      }

      id = R.id.benefits_text_4;
      TextView benefitsText4 = ViewBindings.findChildViewById(rootView, id);
      if (benefitsText4 == null) {
        break missingId;
      }

      id = R.id.dialog_button_close;
      ImageView dialogButtonClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogButtonClose == null) {
        break missingId;
      }

      id = R.id.dialog_button_continue;
      Button dialogButtonContinue = ViewBindings.findChildViewById(rootView, id);
      if (dialogButtonContinue == null) {
        break missingId;
      }

      id = R.id.dialog_button_free_account;
      Button dialogButtonFreeAccount = ViewBindings.findChildViewById(rootView, id);
      if (dialogButtonFreeAccount == null) {
        break missingId;
      }

      id = R.id.dialog_description;
      TextView dialogDescription = ViewBindings.findChildViewById(rootView, id);
      if (dialogDescription == null) {
        break missingId;
      }

      id = R.id.dialog_image;
      ImageView dialogImage = ViewBindings.findChildViewById(rootView, id);
      if (dialogImage == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // The root must be a CardView. Otherwise this cast throws ClassCastException, after all
      // fifteen lookups have passed.
      return new DialogContinueHomeBinding((CardView) rootView, benefits, benefitsImage1,
          benefitsImage2, benefitsImage3, benefitsImage4, benefitsText1, benefitsText2,
          benefitsText3, benefitsText4, dialogButtonClose, dialogButtonContinue,
          dialogButtonFreeAccount, dialogDescription, dialogImage, dialogTitle);
    }
    // id holds whichever of the fifteen lookups broke out first, and getResourceName converts it
    // into the name shown in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
