/*
 * Binds the dialog_termschanged_dialog layout, whose root is a ConstraintLayout, to typed fields.
 * The fields cover its title, message, main and alternative buttons, bottom space, and the root
 * itself. Both inflate paths finish in bind, which resolves five children by ID and reuses the
 * cast root for the root-layout field. If a child ID cannot be found, bind throws naming the first
 * one.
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

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.ButtonWithFont;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public final class DialogTermschangedDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonWithFont popUpDialogAlternativeButtonText;

  @NonNull
  public final Space popUpDialogBottomSpace;

  @NonNull
  public final ButtonWithFont popUpDialogMainButton;

  @NonNull
  public final TextViewWithFont popUpDialogMessage;

  /**
   * Holds the same object as rootView, so this field and getRoot always return one instance.
   */
  @NonNull
  public final ConstraintLayout popUpDialogRootLayout;

  @NonNull
  public final TextViewWithFont popUpDialogTitle;

  /**
   * Arguments are positional and several share a type; the two ButtonWithFont parameters and the
   * two TextViewWithFont parameters can be swapped without a compile error, mixing up the fields.
   */
  private DialogTermschangedDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonWithFont popUpDialogAlternativeButtonText,
      @NonNull Space popUpDialogBottomSpace, @NonNull ButtonWithFont popUpDialogMainButton,
      @NonNull TextViewWithFont popUpDialogMessage, @NonNull ConstraintLayout popUpDialogRootLayout,
      @NonNull TextViewWithFont popUpDialogTitle) {
    this.rootView = rootView;
    this.popUpDialogAlternativeButtonText = popUpDialogAlternativeButtonText;
    this.popUpDialogBottomSpace = popUpDialogBottomSpace;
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
  public static DialogTermschangedDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTermschangedDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the layout's own root comes back even when a parent is
    // given; the parent then only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_termschanged_dialog, parent, false);
    // A true flag needs a non-null parent, because the parent is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTermschangedDialogBinding bind(@NonNull View rootView) {
    // Any missing child view jumps out of the block to the error below, with its ID in "id".
    int id;
    missingId: {
      // Order of checks: alternative button, bottom space, main button, message, title; the error
      // names whichever of these is missing first.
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

      // No lookup is done here because the root is this field's view, so this step cannot report a
      // missing ID. A root that is not a ConstraintLayout throws ClassCastException at this cast,
      // before the title is looked up.
      ConstraintLayout popUpDialogRootLayout = (ConstraintLayout) rootView;

      id = R.id.pop_up_dialog_title;
      TextViewWithFont popUpDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (popUpDialogTitle == null) {
        break missingId;
      }

      return new DialogTermschangedDialogBinding((ConstraintLayout) rootView,
          popUpDialogAlternativeButtonText, popUpDialogBottomSpace, popUpDialogMainButton,
          popUpDialogMessage, popUpDialogRootLayout, popUpDialogTitle);
    }
    // Maps the numeric ID back to its resource name so the exception text identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
