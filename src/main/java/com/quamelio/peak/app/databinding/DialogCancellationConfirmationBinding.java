/*
 * Exposes the cancellation confirmation layout as final typed fields: a LinearLayout root with
 * title and body text and yes and no buttons. inflate creates the tree from
 * R.layout.dialog_cancellation_confirmation and always routes through bind, so a view obtained
 * either way passes the same checks. bind either returns a fully populated binding or throws;
 * there is no partial result.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.ButtonWithFont;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public final class DialogCancellationConfirmationBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot(), whose return type is narrowed to LinearLayout so
   * callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewWithFont dialogCancellationConfirmationBodyTextview;

  @NonNull
  public final ButtonWithFont dialogCancellationConfirmationNoButton;

  @NonNull
  public final TextViewWithFont dialogCancellationConfirmationTitleTextview;

  @NonNull
  public final ButtonWithFont dialogCancellationConfirmationYesButton;

  private DialogCancellationConfirmationBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewWithFont dialogCancellationConfirmationBodyTextview,
      @NonNull ButtonWithFont dialogCancellationConfirmationNoButton,
      @NonNull TextViewWithFont dialogCancellationConfirmationTitleTextview,
      @NonNull ButtonWithFont dialogCancellationConfirmationYesButton) {
    this.rootView = rootView;
    this.dialogCancellationConfirmationBodyTextview = dialogCancellationConfirmationBodyTextview;
    this.dialogCancellationConfirmationNoButton = dialogCancellationConfirmationNoButton;
    this.dialogCancellationConfirmationTitleTextview = dialogCancellationConfirmationTitleTextview;
    this.dialogCancellationConfirmationYesButton = dialogCancellationConfirmationYesButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCancellationConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and does not attach; the caller decides where the returned root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCancellationConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches. The parent here only affects the root's layout params, and
    // attaching happens in the branch below.
    View root = inflater.inflate(R.layout.dialog_cancellation_confirmation, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, since addView is invoked on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCancellationConfirmationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Order is body, no, title, yes. If the layout lacks all four, the message names
      // dialog_cancellation_confirmation_body_textview, the first one checked.
      id = R.id.dialog_cancellation_confirmation_body_textview;
      TextViewWithFont dialogCancellationConfirmationBodyTextview = ViewBindings.findChildViewById(rootView, id);
      if (dialogCancellationConfirmationBodyTextview == null) {
        break missingId;
      }

      id = R.id.dialog_cancellation_confirmation_no_button;
      ButtonWithFont dialogCancellationConfirmationNoButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogCancellationConfirmationNoButton == null) {
        break missingId;
      }

      id = R.id.dialog_cancellation_confirmation_title_textview;
      TextViewWithFont dialogCancellationConfirmationTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (dialogCancellationConfirmationTitleTextview == null) {
        break missingId;
      }

      id = R.id.dialog_cancellation_confirmation_yes_button;
      ButtonWithFont dialogCancellationConfirmationYesButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogCancellationConfirmationYesButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Any other type fails on this cast with ClassCastException
      // after every lookup has already succeeded.
      return new DialogCancellationConfirmationBinding((LinearLayout) rootView,
          dialogCancellationConfirmationBodyTextview, dialogCancellationConfirmationNoButton,
          dialogCancellationConfirmationTitleTextview, dialogCancellationConfirmationYesButton);
    }
    // id still holds the view that failed the lookup, and getResourceName turns it into its
    // resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
