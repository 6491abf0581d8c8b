/*
 * Binds the inapp_message_fullscreen_buttons layout, which is inflated directly into a
 * caller-supplied parent. inflate adds the layout's views to the parent and binds the parent, so
 * the parent is the root. bind requires a main and an other button, checks them in that order
 * inside a labeled block, and throws with the first missing ID's resource name. Otherwise it
 * returns a binding holding both buttons.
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

public final class InappMessageFullscreenButtonsBinding implements ViewBinding {
  /**
   * This holds the container passed to inflate or bind, not a view declared in the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ButtonWithFont inappMessageModalMainButton;

  @NonNull
  public final ButtonWithFont inappMessageModalOtherButton;

  private InappMessageFullscreenButtonsBinding(@NonNull View rootView,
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
  public static InappMessageFullscreenButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected explicitly, because the layout can only be attached to, and bound
    // through, a real container.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, inflate adds the layout's views into parent.
    inflater.inflate(R.layout.inapp_message_fullscreen_buttons, parent);
    return bind(parent);
  }

  @NonNull
  public static InappMessageFullscreenButtonsBinding bind(@NonNull View rootView) {
    // id holds the first required view that was not found.
    int id;
    missingId: {
      // If the main button is missing, the other button is never looked up, and only the main
      // button's ID is reported.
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

      // No cast is applied to the root, so any View containing both buttons is accepted.
      return new InappMessageFullscreenButtonsBinding(rootView, inappMessageModalMainButton,
          inappMessageModalOtherButton);
    }
    // Reached only after a break has set id. The ID is resolved to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
