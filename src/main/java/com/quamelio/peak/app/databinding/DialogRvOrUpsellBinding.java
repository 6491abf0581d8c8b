/*
 * Gives typed access to the views of the dialog_rv_or_upsell layout, whose root is a CardView. The
 * inflate overloads create the view tree and hand its root to bind, which looks up all nine child
 * views by id in a fixed order before the private constructor stores them. The first id not found
 * ends the lookups and becomes a NullPointerException carrying that id's resource name, so a
 * returned binding never holds a null view.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;

public final class DialogRvOrUpsellBinding implements ViewBinding {
  /**
   * The root is kept private and exposed through getRoot, typed as CardView so callers get the
   * card without a cast.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button rvOrUpsellDialogAlternativeButtonText;

  @NonNull
  public final ImageView rvOrUpsellDialogBgBaseImage;

  @NonNull
  public final ImageView rvOrUpsellDialogBgMaskImage;

  @NonNull
  public final Space rvOrUpsellDialogBottomSpace;

  @NonNull
  public final ImageView rvOrUpsellDialogCloseButtonText;

  @NonNull
  public final ImageView rvOrUpsellDialogImage;

  @NonNull
  public final Button rvOrUpsellDialogMainButton;

  @NonNull
  public final TextView rvOrUpsellDialogMessage;

  @NonNull
  public final TextView rvOrUpsellDialogTitle;

  /**
   * This constructor is reachable only through bind, which guarantees that each argument was found
   * under the same root.
   */
  private DialogRvOrUpsellBinding(@NonNull CardView rootView,
      @NonNull Button rvOrUpsellDialogAlternativeButtonText,
      @NonNull ImageView rvOrUpsellDialogBgBaseImage,
      @NonNull ImageView rvOrUpsellDialogBgMaskImage, @NonNull Space rvOrUpsellDialogBottomSpace,
      @NonNull ImageView rvOrUpsellDialogCloseButtonText, @NonNull ImageView rvOrUpsellDialogImage,
      @NonNull Button rvOrUpsellDialogMainButton, @NonNull TextView rvOrUpsellDialogMessage,
      @NonNull TextView rvOrUpsellDialogTitle) {
    this.rootView = rootView;
    this.rvOrUpsellDialogAlternativeButtonText = rvOrUpsellDialogAlternativeButtonText;
    this.rvOrUpsellDialogBgBaseImage = rvOrUpsellDialogBgBaseImage;
    this.rvOrUpsellDialogBgMaskImage = rvOrUpsellDialogBgMaskImage;
    this.rvOrUpsellDialogBottomSpace = rvOrUpsellDialogBottomSpace;
    this.rvOrUpsellDialogCloseButtonText = rvOrUpsellDialogCloseButtonText;
    this.rvOrUpsellDialogImage = rvOrUpsellDialogImage;
    this.rvOrUpsellDialogMainButton = rvOrUpsellDialogMainButton;
    this.rvOrUpsellDialogMessage = rvOrUpsellDialogMessage;
    this.rvOrUpsellDialogTitle = rvOrUpsellDialogTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, returning a detached card. Without a parent,
   * the XML layout parameters of the card are not applied.
   */
  @NonNull
  public static DialogRvOrUpsellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRvOrUpsellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the card itself. Attaching, when asked
    // for, happens through addView on the next lines, which makes a non-null parent a precondition
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_rv_or_upsell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order decides which id gets reported. If both the base and mask background images
   * are missing, the message names rv_or_upsell_dialog_bg_base_image, because its check comes
   * first.
   */
  @NonNull
  public static DialogRvOrUpsellBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.rv_or_upsell_dialog_alternative_button_text;
      Button rvOrUpsellDialogAlternativeButtonText = ViewBindings.findChildViewById(rootView, id);
      if (rvOrUpsellDialogAlternativeButtonText == null) {
        break missingId;
      }

      id = R.id.rv_or_upsell_dialog_bg_base_image;
      ImageView rvOrUpsellDialogBgBaseImage = ViewBindings.findChildViewById(rootView, id);
      if (rvOrUpsellDialogBgBaseImage == null) {
        break missingId;
      }

      id = R.id.rv_or_upsell_dialog_bg_mask_image;
      ImageView rvOrUpsellDialogBgMaskImage = ViewBindings.findChildViewById(rootView, id);
      if (rvOrUpsellDialogBgMaskImage == null) {
        break missingId;
      }

      id = R.id.rv_or_upsell_dialog_bottom_space;
      Space rvOrUpsellDialogBottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (rvOrUpsellDialogBottomSpace == null) {
        break missingId;
      }

      id = R.id.rv_or_upsell_dialog_close_button_text;
      ImageView rvOrUpsellDialogCloseButtonText = ViewBindings.findChildViewById(rootView, id);
      if (rvOrUpsellDialogCloseButtonText == null) {
        break missingId;
      }

      id = R.id.rv_or_upsell_dialog_image;
      ImageView rvOrUpsellDialogImage = ViewBindings.findChildViewById(rootView, id);
      if (rvOrUpsellDialogImage == null) {
        break missingId;
      }

      id = R.id.rv_or_upsell_dialog_main_button;
      Button rvOrUpsellDialogMainButton = ViewBindings.findChildViewById(rootView, id);
      if (rvOrUpsellDialogMainButton == null) {
        break missingId;
      }

      id = R.id.rv_or_upsell_dialog_message;
      TextView rvOrUpsellDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (rvOrUpsellDialogMessage == null) {
        break missingId;
      }

      id = R.id.rv_or_upsell_dialog_title;
      TextView rvOrUpsellDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (rvOrUpsellDialogTitle == null) {
        break missingId;
      }

      // The CardView cast runs only after all nine lookups succeed. A root that holds every id but
      // is not a CardView therefore fails here with ClassCastException rather than with the
      // missing-view message.
      return new DialogRvOrUpsellBinding((CardView) rootView,
          rvOrUpsellDialogAlternativeButtonText, rvOrUpsellDialogBgBaseImage,
          rvOrUpsellDialogBgMaskImage, rvOrUpsellDialogBottomSpace,
          rvOrUpsellDialogCloseButtonText, rvOrUpsellDialogImage, rvOrUpsellDialogMainButton,
          rvOrUpsellDialogMessage, rvOrUpsellDialogTitle);
    }
    // This line is reached only through a break, with id holding the lookup that returned null.
    // getResourceName turns that integer into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
