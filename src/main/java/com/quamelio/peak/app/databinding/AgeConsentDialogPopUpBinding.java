/*
 * Binds the age_consent_dialog_pop_up layout, a ConstraintLayout root holding a Lottie animation
 * view, title and message texts, two buttons and a Space. Both inflate overloads inflate the
 * layout and call bind. bind looks up six children by id and takes the root layout itself by cast.
 * It then returns a binding with seven public views plus the private root. Any lookup returning
 * null stops the search and raises a NullPointerException naming that id.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class AgeConsentDialogPopUpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonWithFont popUpDialogAlternativeButtonText;

  /**
   * A Space draws nothing, but it is still a required view here, so a layout without it makes bind
   * throw.
   */
  @NonNull
  public final Space popUpDialogBottomSpace;

  /**
   * Declared as LottieAnimationView, so the view with this id must be that class for the typed
   * assignment in bind to succeed.
   */
  @NonNull
  public final LottieAnimationView popUpDialogImage;

  @NonNull
  public final ButtonWithFont popUpDialogMainButton;

  @NonNull
  public final TextViewWithFont popUpDialogMessage;

  /**
   * Same object as rootView, because bind casts the root rather than searching for it.
   */
  @NonNull
  public final ConstraintLayout popUpDialogRootLayout;

  @NonNull
  public final TextViewWithFont popUpDialogTitle;

  private AgeConsentDialogPopUpBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonWithFont popUpDialogAlternativeButtonText,
      @NonNull Space popUpDialogBottomSpace, @NonNull LottieAnimationView popUpDialogImage,
      @NonNull ButtonWithFont popUpDialogMainButton,
      @NonNull TextViewWithFont popUpDialogMessage,
      @NonNull ConstraintLayout popUpDialogRootLayout,
      @NonNull TextViewWithFont popUpDialogTitle) {
    this.rootView = rootView;
    this.popUpDialogAlternativeButtonText = popUpDialogAlternativeButtonText;
    this.popUpDialogBottomSpace = popUpDialogBottomSpace;
    this.popUpDialogImage = popUpDialogImage;
    this.popUpDialogMainButton = popUpDialogMainButton;
    this.popUpDialogMessage = popUpDialogMessage;
    this.popUpDialogRootLayout = popUpDialogRootLayout;
    this.popUpDialogTitle = popUpDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AgeConsentDialogPopUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no parent and no attachment, giving a root with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgeConsentDialogPopUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false at this call, so the new root comes back rather than the parent.
    // addView below attaches it when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.age_consent_dialog_pop_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgeConsentDialogPopUpBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in field order, and id is overwritten before each one, so a break leaves it on
      // the failed lookup.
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

      // The root is taken here without changing id, so it never appears in the missing-view
      // message. A root that is not a ConstraintLayout throws ClassCastException instead, and only
      // if the first five lookups passed.
      ConstraintLayout popUpDialogRootLayout = (ConstraintLayout) rootView;

      // The title is checked last, so with only the title missing the message names
      // pop_up_dialog_title.
      id = R.id.pop_up_dialog_title;
      TextViewWithFont popUpDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (popUpDialogTitle == null) {
        break missingId;
      }

      return new AgeConsentDialogPopUpBinding((ConstraintLayout) rootView,
          popUpDialogAlternativeButtonText, popUpDialogBottomSpace, popUpDialogImage,
          popUpDialogMainButton, popUpDialogMessage, popUpDialogRootLayout, popUpDialogTitle);
    }
    // Reached only by a break out of the labelled block, never by falling through, since the block
    // ends in a return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
