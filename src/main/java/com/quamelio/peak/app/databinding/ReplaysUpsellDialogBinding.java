/*
 * Wraps the replays_upsell_dialog layout, whose root is a RelativeLayout. The class exposes the
 * body and header containers, the header image, and the "buy now" and "not now" buttons. inflate
 * creates the tree without attaching it, optionally adds it to a parent, and then calls bind. bind
 * resolves each child by id in a fixed order and throws for the first one it cannot find.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.ButtonWithFont;

/**
 * A view binding class for the view replays_upsell_dialog.xml.
 */
public final class ReplaysUpsellDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout replaysLockingUpsellBodyLayout;

  @NonNull
  public final ButtonWithFont replaysLockingUpsellBuyNowButton;

  @NonNull
  public final ImageView replaysLockingUpsellHeaderImageview;

  @NonNull
  public final FrameLayout replaysLockingUpsellHeaderLayout;

  @NonNull
  public final ButtonWithFont replaysLockingUpsellNotNowButton;

  private ReplaysUpsellDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout replaysLockingUpsellBodyLayout,
      @NonNull ButtonWithFont replaysLockingUpsellBuyNowButton,
      @NonNull ImageView replaysLockingUpsellHeaderImageview,
      @NonNull FrameLayout replaysLockingUpsellHeaderLayout,
      @NonNull ButtonWithFont replaysLockingUpsellNotNowButton) {
    this.rootView = rootView;
    this.replaysLockingUpsellBodyLayout = replaysLockingUpsellBodyLayout;
    this.replaysLockingUpsellBuyNowButton = replaysLockingUpsellBuyNowButton;
    this.replaysLockingUpsellHeaderImageview = replaysLockingUpsellHeaderImageview;
    this.replaysLockingUpsellHeaderLayout = replaysLockingUpsellHeaderLayout;
    this.replaysLockingUpsellNotNowButton = replaysLockingUpsellNotNowButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReplaysUpsellDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the view is created standalone, which suits a dialog that sets the content
    // view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReplaysUpsellDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that the single addView below is the only place the view joins
    // parent.
    View root = inflater.inflate(R.layout.replays_upsell_dialog, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReplaysUpsellDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id first, so a break carries the id of the view that was missing
    // into the error path.
    missingId: {
      id = R.id.replays_locking_upsell_body_layout;
      LinearLayout replaysLockingUpsellBodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (replaysLockingUpsellBodyLayout == null) {
        break missingId;
      }

      id = R.id.replays_locking_upsell_buy_now_button;
      // If this returns null, the later lookups never run, and the exception reports only this id.
      ButtonWithFont replaysLockingUpsellBuyNowButton = ViewBindings.findChildViewById(rootView, id);
      if (replaysLockingUpsellBuyNowButton == null) {
        break missingId;
      }

      id = R.id.replays_locking_upsell_header_imageview;
      ImageView replaysLockingUpsellHeaderImageview = ViewBindings.findChildViewById(rootView, id);
      if (replaysLockingUpsellHeaderImageview == null) {
        break missingId;
      }

      id = R.id.replays_locking_upsell_header_layout;
      FrameLayout replaysLockingUpsellHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (replaysLockingUpsellHeaderLayout == null) {
        break missingId;
      }

      id = R.id.replays_locking_upsell_not_now_button;
      ButtonWithFont replaysLockingUpsellNotNowButton = ViewBindings.findChildViewById(rootView, id);
      if (replaysLockingUpsellNotNowButton == null) {
        break missingId;
      }

      // All five lookups succeeded, so every field is non-null, and rootView must be a
      // RelativeLayout or the cast fails.
      return new ReplaysUpsellDialogBinding((RelativeLayout) rootView, replaysLockingUpsellBodyLayout,
          replaysLockingUpsellBuyNowButton, replaysLockingUpsellHeaderImageview,
          replaysLockingUpsellHeaderLayout, replaysLockingUpsellNotNowButton);
    }
    // The error message is built from the resource name of the first missing id, for example
    // ".../replays_locking_upsell_not_now_button".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
