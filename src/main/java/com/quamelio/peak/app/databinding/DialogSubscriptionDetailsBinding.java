/*
 * Exposes the dialog_subscription_details layout as a binding with four required children: a back
 * button, body text, a cancel button and a header image. The inflate overloads create the view
 * tree and defer to bind, which looks each child up by ID under the root and casts the root to
 * LinearLayout. If a child cannot be found, bind throws with the resource name of the first
 * missing one. After construction the binding only hands out the stored references.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.ButtonWithFont;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public final class DialogSubscriptionDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonWithFont dialogSubscriptionDetailsBackButton;

  @NonNull
  public final TextViewWithFont dialogSubscriptionDetailsBodyTextview;

  @NonNull
  public final ButtonWithFont dialogSubscriptionDetailsCancelButton;

  @NonNull
  public final ImageView dialogSubscriptionDetailsHeaderImageview;

  /**
   * Two parameters share the ButtonWithFont type, so swapping the back and cancel buttons in a
   * call would still compile but would wire each field to the other button.
   */
  private DialogSubscriptionDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonWithFont dialogSubscriptionDetailsBackButton,
      @NonNull TextViewWithFont dialogSubscriptionDetailsBodyTextview,
      @NonNull ButtonWithFont dialogSubscriptionDetailsCancelButton,
      @NonNull ImageView dialogSubscriptionDetailsHeaderImageview) {
    this.rootView = rootView;
    this.dialogSubscriptionDetailsBackButton = dialogSubscriptionDetailsBackButton;
    this.dialogSubscriptionDetailsBodyTextview = dialogSubscriptionDetailsBodyTextview;
    this.dialogSubscriptionDetailsCancelButton = dialogSubscriptionDetailsCancelButton;
    this.dialogSubscriptionDetailsHeaderImageview = dialogSubscriptionDetailsHeaderImageview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSubscriptionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSubscriptionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here. attachToRoot is false so the
    // inflater returns the layout root instead of the parent.
    View root = inflater.inflate(R.layout.dialog_subscription_details, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSubscriptionDetailsBinding bind(@NonNull View rootView) {
    // Any missing child view jumps out of the block to the error below, with its ID in "id".
    int id;
    missingId: {
      // The back button is checked first; if it and the header image are both absent, only the
      // back button's ID appears in the error.
      id = R.id.dialog_subscription_details_back_button;
      ButtonWithFont dialogSubscriptionDetailsBackButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogSubscriptionDetailsBackButton == null) {
        break missingId;
      }

      id = R.id.dialog_subscription_details_body_textview;
      TextViewWithFont dialogSubscriptionDetailsBodyTextview = ViewBindings.findChildViewById(rootView, id);
      if (dialogSubscriptionDetailsBodyTextview == null) {
        break missingId;
      }

      id = R.id.dialog_subscription_details_cancel_button;
      ButtonWithFont dialogSubscriptionDetailsCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogSubscriptionDetailsCancelButton == null) {
        break missingId;
      }

      id = R.id.dialog_subscription_details_header_imageview;
      ImageView dialogSubscriptionDetailsHeaderImageview = ViewBindings.findChildViewById(rootView, id);
      if (dialogSubscriptionDetailsHeaderImageview == null) {
        break missingId;
      }

      // Reached only when all four lookups returned views. The root must also be a LinearLayout,
      // or the cast throws ClassCastException.
      return new DialogSubscriptionDetailsBinding((LinearLayout) rootView,
          dialogSubscriptionDetailsBackButton, dialogSubscriptionDetailsBodyTextview,
          dialogSubscriptionDetailsCancelButton, dialogSubscriptionDetailsHeaderImageview);
    }
    // getResourceName yields the full package:type/entry name, so the message points at the layout
    // entry that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
