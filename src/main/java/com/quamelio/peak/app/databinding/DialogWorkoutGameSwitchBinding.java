/*
 * Binds the dialog_workout_game_switch layout: a RelativeLayout root holding two TextViewWithFont
 * texts, a FrameLayout and an ImageView. inflate builds the tree and delegates to bind, which
 * resolves the four children by id and throws on the first one absent. A returned binding
 * therefore has every field set.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public final class DialogWorkoutGameSwitchBinding implements ViewBinding {
  /**
   * getRoot returns this as a RelativeLayout; bind casts the root it receives to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextViewWithFont inappMessageModalHeaderTextview;

  @NonNull
  public final TextViewWithFont inappMessageModalMessageTextview;

  @NonNull
  public final FrameLayout switchInappMessageFrameLayout;

  @NonNull
  public final ImageView switchInappMessageImageview;

  private DialogWorkoutGameSwitchBinding(@NonNull RelativeLayout rootView,
      @NonNull TextViewWithFont inappMessageModalHeaderTextview,
      @NonNull TextViewWithFont inappMessageModalMessageTextview,
      @NonNull FrameLayout switchInappMessageFrameLayout,
      @NonNull ImageView switchInappMessageImageview) {
    this.rootView = rootView;
    this.inappMessageModalHeaderTextview = inappMessageModalHeaderTextview;
    this.inappMessageModalMessageTextview = inappMessageModalMessageTextview;
    this.switchInappMessageFrameLayout = switchInappMessageFrameLayout;
    this.switchInappMessageImageview = switchInappMessageImageview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWorkoutGameSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWorkoutGameSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that addView below controls attaching; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_workout_game_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWorkoutGameSwitchBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // The block ends in a return only if all four ids are found. Any break skips to the throw,
    // with id naming the missing view.
    missingId: {
      id = R.id.inapp_message_modal_header_textview;
      TextViewWithFont inappMessageModalHeaderTextview = ViewBindings.findChildViewById(rootView, id);
      if (inappMessageModalHeaderTextview == null) {
        break missingId;
      }

      id = R.id.inapp_message_modal_message_textview;
      TextViewWithFont inappMessageModalMessageTextview = ViewBindings.findChildViewById(rootView, id);
      if (inappMessageModalMessageTextview == null) {
        break missingId;
      }

      // The FrameLayout is looked up by id like any other child, so it may sit at any depth under
      // the root, not only as a direct child.
      id = R.id.switch_inapp_message_frame_layout;
      FrameLayout switchInappMessageFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (switchInappMessageFrameLayout == null) {
        break missingId;
      }

      id = R.id.switch_inapp_message_imageview;
      ImageView switchInappMessageImageview = ViewBindings.findChildViewById(rootView, id);
      if (switchInappMessageImageview == null) {
        break missingId;
      }

      // The cast runs last, so a root that is not a RelativeLayout throws ClassCastException only
      // after every child was found.
      return new DialogWorkoutGameSwitchBinding((RelativeLayout) rootView,
          inappMessageModalHeaderTextview, inappMessageModalMessageTextview,
          switchInappMessageFrameLayout, switchInappMessageImageview);
    }
    // The message carries the resource name of the id, not its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
