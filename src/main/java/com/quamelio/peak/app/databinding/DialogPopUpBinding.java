/*
 * Holds typed references to the views of the dialog_pop_up layout, so callers can reach them
 * without doing their own lookups. Both inflate overloads build the view tree and pass its root to
 * bind. bind finds each required child by id, and only after that calls the private constructor,
 * so every public view field of a returned binding is set. A missing child makes bind throw a
 * NullPointerException that names its id, and a root that is not a ConstraintLayout makes its
 * casts fail.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.ButtonWithFont;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public final class DialogPopUpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonWithFont popUpDialogAlternativeButtonText;

  @NonNull
  public final Space popUpDialogBottomSpace;

  @NonNull
  public final ImageView popUpDialogCloseButton;

  @NonNull
  public final LottieAnimationView popUpDialogImage;

  @NonNull
  public final ButtonWithFont popUpDialogMainButton;

  @NonNull
  public final TextViewWithFont popUpDialogMessage;

  @NonNull
  public final ProgressBar popUpDialogProgressBar;

  /**
   * This view is not looked up by id: bind assigns the root view itself here, so it is the same
   * object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout popUpDialogRootLayout;

  @NonNull
  public final TextViewWithFont popUpDialogTitle;

  /**
   * The constructor is private, so bind is the only path that creates a binding, and bind passes
   * only views it has already checked for null.
   */
  private DialogPopUpBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonWithFont popUpDialogAlternativeButtonText,
      @NonNull Space popUpDialogBottomSpace, @NonNull ImageView popUpDialogCloseButton,
      @NonNull LottieAnimationView popUpDialogImage,
      @NonNull ButtonWithFont popUpDialogMainButton,
      @NonNull TextViewWithFont popUpDialogMessage, @NonNull ProgressBar popUpDialogProgressBar,
      @NonNull ConstraintLayout popUpDialogRootLayout,
      @NonNull TextViewWithFont popUpDialogTitle) {
    this.rootView = rootView;
    this.popUpDialogAlternativeButtonText = popUpDialogAlternativeButtonText;
    this.popUpDialogBottomSpace = popUpDialogBottomSpace;
    this.popUpDialogCloseButton = popUpDialogCloseButton;
    this.popUpDialogImage = popUpDialogImage;
    this.popUpDialogMainButton = popUpDialogMainButton;
    this.popUpDialogMessage = popUpDialogMessage;
    this.popUpDialogProgressBar = popUpDialogProgressBar;
    this.popUpDialogRootLayout = popUpDialogRootLayout;
    this.popUpDialogTitle = popUpDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. Without a parent, the inflater applies none of
   * the XML root's layout parameters, so the returned tree is detached until the caller adds it
   * somewhere.
   */
  @NonNull
  public static DialogPopUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPopUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the parent only supplies layout parameters and
    // inflate returns the layout root itself rather than the parent. bind then always receives the
    // dialog's own root.
    View root = inflater.inflate(R.layout.dialog_pop_up, parent, false);
    // Passing attachToParent as true requires a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The children are checked in a fixed order, and checking stops at the first one not found. For
   * example, if pop_up_dialog_close_button is absent, the alternative button and bottom space
   * lookups succeed and id stays at the close button's id. The image, main button and later
   * lookups then never run.
   */
  @NonNull
  public static DialogPopUpBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.pop_up_dialog_alternative_button_text;
      ButtonWithFont popUpDialogAlternativeButtonText = ViewBindings.findChildViewById(rootView, id);
      if (popUpDialogAlternativeButtonText == null) {
        break missingId;
      }

      id = R.id.pop_up_dialog_bottom_space;
      Space popUpDialogBottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (popUpDialogBottomSpace == null) {
        break missingId;
      }

      id = R.id.pop_up_dialog_close_button;
      ImageView popUpDialogCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (popUpDialogCloseButton == null) {
        break missingId;
      }

      id = R.id.pop_up_dialog_image;
      LottieAnimationView popUpDialogImage = ViewBindings.findChildViewById(rootView, id);
      if (popUpDialogImage == null) {
        break missingId;
      }

      id = R.id.pop_up_dialog_main_button;
      ButtonWithFont popUpDialogMainButton = ViewBindings.findChildViewById(rootView, id);
      if (popUpDialogMainButton == null) {
        break missingId;
      }

      id = R.id.pop_up_dialog_message;
      TextViewWithFont popUpDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (popUpDialogMessage == null) {
        break missingId;
      }

      id = R.id.pop_up_dialog_progress_bar;
      ProgressBar popUpDialogProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (popUpDialogProgressBar == null) {
        break missingId;
      }

      // The root becomes popUpDialogRootLayout. This cast runs after the seven lookups above, so a
      // root that is not a ConstraintLayout fails here with ClassCastException only if all seven
      // were found.
      ConstraintLayout popUpDialogRootLayout = (ConstraintLayout) rootView;

      id = R.id.pop_up_dialog_title;
      TextViewWithFont popUpDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (popUpDialogTitle == null) {
        break missingId;
      }

      return new DialogPopUpBinding((ConstraintLayout) rootView, popUpDialogAlternativeButtonText,
          popUpDialogBottomSpace, popUpDialogCloseButton, popUpDialogImage, popUpDialogMainButton,
          popUpDialogMessage, popUpDialogProgressBar, popUpDialogRootLayout, popUpDialogTitle);
    }
    // getResourceName turns the integer id into its package:type/entry name, so the message points
    // at the exact layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
