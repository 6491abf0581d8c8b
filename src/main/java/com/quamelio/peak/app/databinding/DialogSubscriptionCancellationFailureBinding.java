/*
 * Gives typed access to the three required children of the
 * dialog_subscription_cancellation_failure layout: the body text, the OK button and the title.
 * Both inflate overloads build the tree and pass its root to bind, which finds each child by ID
 * and fails on the first one that is missing. bind also accepts a tree inflated elsewhere. The
 * references are fixed at construction and never looked up again.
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

public final class DialogSubscriptionCancellationFailureBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as LinearLayout, which matches the cast that bind applies to the
   * root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewWithFont dialogCancellationFailureBodyTextview;

  @NonNull
  public final ButtonWithFont dialogCancellationFailureOkButton;

  @NonNull
  public final TextViewWithFont dialogCancellationFailureTitleTextview;

  /**
   * Private, so every instance comes through bind and therefore holds only non-null views.
   */
  private DialogSubscriptionCancellationFailureBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewWithFont dialogCancellationFailureBodyTextview,
      @NonNull ButtonWithFont dialogCancellationFailureOkButton,
      @NonNull TextViewWithFont dialogCancellationFailureTitleTextview) {
    this.rootView = rootView;
    this.dialogCancellationFailureBodyTextview = dialogCancellationFailureBodyTextview;
    this.dialogCancellationFailureOkButton = dialogCancellationFailureOkButton;
    this.dialogCancellationFailureTitleTextview = dialogCancellationFailureTitleTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSubscriptionCancellationFailureBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSubscriptionCancellationFailureBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the root gets layout params generated from it. attachToRoot stays
    // false because the inflater would otherwise return the parent, and bind needs the layout's
    // own root.
    View root = inflater.inflate(R.layout.dialog_subscription_cancellation_failure, parent, false);
    // Parent must be non-null when attachToParent is true, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSubscriptionCancellationFailureBinding bind(@NonNull View rootView) {
    // Any missing child view jumps out of the block to the error below, with its ID in "id".
    int id;
    missingId: {
      // The fixed order decides the error: if both the OK button and the title are missing, the
      // message names the OK button.
      id = R.id.dialog_cancellation_failure_body_textview;
      TextViewWithFont dialogCancellationFailureBodyTextview = ViewBindings.findChildViewById(rootView, id);
      if (dialogCancellationFailureBodyTextview == null) {
        break missingId;
      }

      id = R.id.dialog_cancellation_failure_ok_button;
      ButtonWithFont dialogCancellationFailureOkButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogCancellationFailureOkButton == null) {
        break missingId;
      }

      id = R.id.dialog_cancellation_failure_title_textview;
      TextViewWithFont dialogCancellationFailureTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (dialogCancellationFailureTitleTextview == null) {
        break missingId;
      }

      return new DialogSubscriptionCancellationFailureBinding((LinearLayout) rootView,
          dialogCancellationFailureBodyTextview, dialogCancellationFailureOkButton,
          dialogCancellationFailureTitleTextview);
    }
    // Converts the numeric ID to its resource name so the message names the missing layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
