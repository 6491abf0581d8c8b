/*
 * Wraps the dialog_subscription_cancellation_success layout so callers get its body text, OK
 * button and title as typed, non-null fields. Inflation in either overload ends in bind, which
 * resolves each child by ID, casts the root to LinearLayout and throws on the first ID it cannot
 * find. bind can also be applied to a tree that was inflated elsewhere.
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

public final class DialogSubscriptionCancellationSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewWithFont dialogCancellationSuccessBodyTextview;

  @NonNull
  public final ButtonWithFont dialogCancellationSuccessOkButton;

  @NonNull
  public final TextViewWithFont dialogCancellationSuccessTitleTextview;

  /**
   * Only bind calls this constructor, and only after every lookup has succeeded, so no field is
   * ever null.
   */
  private DialogSubscriptionCancellationSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewWithFont dialogCancellationSuccessBodyTextview,
      @NonNull ButtonWithFont dialogCancellationSuccessOkButton,
      @NonNull TextViewWithFont dialogCancellationSuccessTitleTextview) {
    this.rootView = rootView;
    this.dialogCancellationSuccessBodyTextview = dialogCancellationSuccessBodyTextview;
    this.dialogCancellationSuccessOkButton = dialogCancellationSuccessOkButton;
    this.dialogCancellationSuccessTitleTextview = dialogCancellationSuccessTitleTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSubscriptionCancellationSuccessBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the inflater creates no layout params for the root, so its layout_
    // attributes from the XML are dropped until the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSubscriptionCancellationSuccessBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_subscription_cancellation_success, parent, false);
    // Adding the view here, rather than letting the inflater attach it, keeps the returned root as
    // the layout itself. A true flag with a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSubscriptionCancellationSuccessBinding bind(@NonNull View rootView) {
    // Any missing child view jumps out of the block to the error below, with its ID in "id".
    int id;
    missingId: {
      // Lookups run body, OK button, title; a layout lacking both the body and the title is
      // reported by the body's ID, the first one checked.
      id = R.id.dialog_cancellation_success_body_textview;
      TextViewWithFont dialogCancellationSuccessBodyTextview = ViewBindings.findChildViewById(rootView, id);
      if (dialogCancellationSuccessBodyTextview == null) {
        break missingId;
      }

      id = R.id.dialog_cancellation_success_ok_button;
      ButtonWithFont dialogCancellationSuccessOkButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogCancellationSuccessOkButton == null) {
        break missingId;
      }

      id = R.id.dialog_cancellation_success_title_textview;
      TextViewWithFont dialogCancellationSuccessTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (dialogCancellationSuccessTitleTextview == null) {
        break missingId;
      }

      // The cast is unchecked: a root of another type throws ClassCastException even when all
      // three children were found.
      return new DialogSubscriptionCancellationSuccessBinding((LinearLayout) rootView,
          dialogCancellationSuccessBodyTextview, dialogCancellationSuccessOkButton,
          dialogCancellationSuccessTitleTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
