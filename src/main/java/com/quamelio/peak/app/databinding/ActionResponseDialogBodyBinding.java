/*
 * Binds the action_response_dialog_body layout to typed fields: a body text view, a button and a
 * title text view under a LinearLayout root. inflate builds the view and passes it to bind. bind
 * checks each required child in a fixed order and throws at the first one absent, so any returned
 * binding holds all three views.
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

public final class ActionResponseDialogBodyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewWithFont bodyMessageResponseDialogTextview;

  @NonNull
  public final ButtonWithFont messageResponseDialogButton;

  @NonNull
  public final TextViewWithFont titleResponseDialogTextview;

  private ActionResponseDialogBodyBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewWithFont bodyMessageResponseDialogTextview,
      @NonNull ButtonWithFont messageResponseDialogButton,
      @NonNull TextViewWithFont titleResponseDialogTextview) {
    this.rootView = rootView;
    this.bodyMessageResponseDialogTextview = bodyMessageResponseDialogTextview;
    this.messageResponseDialogButton = messageResponseDialogButton;
    this.titleResponseDialogTextview = titleResponseDialogTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionResponseDialogBodyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so root layout params from the XML are not applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionResponseDialogBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and adds the view by hand afterwards, so a true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.action_response_dialog_body, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionResponseDialogBodyBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // Each break jumps past the constructor to the throw below, with id left at the view that
    // failed. For example, if the button is missing, id is message_response_dialog_button and the
    // title is never looked up.
    missingId: {
      id = R.id.body_message_response_dialog_textview;
      TextViewWithFont bodyMessageResponseDialogTextview = ViewBindings.findChildViewById(rootView, id);
      if (bodyMessageResponseDialogTextview == null) {
        break missingId;
      }

      id = R.id.message_response_dialog_button;
      ButtonWithFont messageResponseDialogButton = ViewBindings.findChildViewById(rootView, id);
      if (messageResponseDialogButton == null) {
        break missingId;
      }

      id = R.id.title_response_dialog_textview;
      TextViewWithFont titleResponseDialogTextview = ViewBindings.findChildViewById(rootView, id);
      if (titleResponseDialogTextview == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout.
      return new ActionResponseDialogBodyBinding((LinearLayout) rootView,
          bodyMessageResponseDialogTextview, messageResponseDialogButton,
          titleResponseDialogTextview);
    }
    // Turns the numeric id into its resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
