/*
 * Binds the CardView-rooted dynamic continue dialog to its close image, an inner ConstraintLayout
 * container and a progress bar. inflate loads R.layout.dialog_continue_ftue_dynamic and passes the
 * root to bind, which looks up the three children and builds the binding through the private
 * constructor. Only these three children get fields.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;

public final class DialogContinueFtueDynamicBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView dialogButtonClose;

  /**
   * Bound as a ConstraintLayout; views inside it have no fields in this class and must be reached
   * through it.
   */
  @NonNull
  public final ConstraintLayout dynamicDialogContainer;

  @NonNull
  public final ProgressBar offerProgressbar;

  private DialogContinueFtueDynamicBinding(@NonNull CardView rootView,
      @NonNull ImageView dialogButtonClose, @NonNull ConstraintLayout dynamicDialogContainer,
      @NonNull ProgressBar offerProgressbar) {
    this.rootView = rootView;
    this.dialogButtonClose = dialogButtonClose;
    this.dynamicDialogContainer = dynamicDialogContainer;
    this.offerProgressbar = offerProgressbar;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContinueFtueDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContinueFtueDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach. parent only shapes the root's layout params, and
    // attaching is done by addView when requested.
    View root = inflater.inflate(R.layout.dialog_continue_ftue_dynamic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContinueFtueDynamicBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Order is close, container, progress bar. The first lookup that returns null ends the block
      // with id still set to that view's id.
      id = R.id.dialog_button_close;
      ImageView dialogButtonClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogButtonClose == null) {
        break missingId;
      }

      id = R.id.dynamic_dialog_container;
      ConstraintLayout dynamicDialogContainer = ViewBindings.findChildViewById(rootView, id);
      if (dynamicDialogContainer == null) {
        break missingId;
      }

      id = R.id.offer_progressbar;
      ProgressBar offerProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (offerProgressbar == null) {
        break missingId;
      }

      // The root must be a CardView, or this cast throws ClassCastException.
      return new DialogContinueFtueDynamicBinding((CardView) rootView, dialogButtonClose,
          dynamicDialogContainer, offerProgressbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
