/*
 * Binds the inapp_message_modal_buttons layout into a parent supplied by the caller, adding the
 * layout's views to that parent and treating the parent as the binding's root. bind needs two
 * buttons, main then other, looked up inside a labeled block. The first absent one ends the block
 * and produces an exception naming its resource. If both are found, the binding is returned.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.ButtonWithFont;

public final class InappMessageModalButtonsBinding implements ViewBinding {
  /**
   * The root is the container the layout was merged into, so it is typed as a plain View.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ButtonWithFont inappMessageModalMainButton;

  @NonNull
  public final ButtonWithFont inappMessageModalOtherButton;

  private InappMessageModalButtonsBinding(@NonNull View rootView,
      @NonNull ButtonWithFont inappMessageModalMainButton,
      @NonNull ButtonWithFont inappMessageModalOtherButton) {
    this.rootView = rootView;
    this.inappMessageModalMainButton = inappMessageModalMainButton;
    this.inappMessageModalOtherButton = inappMessageModalOtherButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static InappMessageModalButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Without a parent there is nothing to attach to or bind, so null fails immediately with a
    // named message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a non-null root and no flag attaches the buttons as children of parent.
    inflater.inflate(R.layout.inapp_message_modal_buttons, parent);
    // bind searches the whole parent, so a matching ID elsewhere under it could be found instead
    // of the newly inflated button.
    return bind(parent);
  }

  @NonNull
  public static InappMessageModalButtonsBinding bind(@NonNull View rootView) {
    // id holds the first required view that was not found.
    int id;
    missingId: {
      // Lookup order decides which ID is reported when both buttons are absent: the main button is
      // reported.
      ButtonWithFont inappMessageModalMainButton = ViewBindings.findChildViewById(rootView, R.id.inapp_message_modal_main_button);
      if (inappMessageModalMainButton == null) {
        id = R.id.inapp_message_modal_main_button;
        break missingId;
      }

      ButtonWithFont inappMessageModalOtherButton = ViewBindings.findChildViewById(rootView, R.id.inapp_message_modal_other_button);
      if (inappMessageModalOtherButton == null) {
        id = R.id.inapp_message_modal_other_button;
        break missingId;
      }

      return new InappMessageModalButtonsBinding(rootView, inappMessageModalMainButton,
          inappMessageModalOtherButton);
    }
    // id is always set on this path, because only a break leads here. It is converted to a
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
