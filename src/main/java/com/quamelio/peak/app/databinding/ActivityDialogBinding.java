/*
 * Wraps one inflated activity_dialog tree rooted at a ScrollView, holding typed references to its
 * title and description text, icon layers and two buttons. inflate creates the tree and passes the
 * root to bind, which checks seven child ids in order and then calls the private constructor, so
 * every field in a built instance is non-null. The root is stored twice, as rootView and as
 * dialogRootScrollView, and both refer to the same object. A missing child aborts bind with an
 * exception naming its id.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.ButtonWithFont;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public final class ActivityDialogBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextViewWithFont activityDialogDescTextview;

  @NonNull
  public final View activityDialogIconBackgroundView;

  @NonNull
  public final ImageView activityDialogIconForegroundImageview;

  @NonNull
  public final ImageView activityDialogIconImageview;

  @NonNull
  public final ButtonWithFont activityDialogMainButton;

  @NonNull
  public final ButtonWithFont activityDialogSecondaryButton;

  @NonNull
  public final TextViewWithFont activityDialogTitleTextview;

  /**
   * Not found by lookup: bind fills it with the root itself, so it is always the same object that
   * getRoot() returns.
   */
  @NonNull
  public final ScrollView dialogRootScrollView;

  /**
   * Private, so only bind creates instances, and only after every lookup has passed.
   */
  private ActivityDialogBinding(@NonNull ScrollView rootView,
      @NonNull TextViewWithFont activityDialogDescTextview,
      @NonNull View activityDialogIconBackgroundView,
      @NonNull ImageView activityDialogIconForegroundImageview,
      @NonNull ImageView activityDialogIconImageview,
      @NonNull ButtonWithFont activityDialogMainButton,
      @NonNull ButtonWithFont activityDialogSecondaryButton,
      @NonNull TextViewWithFont activityDialogTitleTextview,
      @NonNull ScrollView dialogRootScrollView) {
    this.rootView = rootView;
    this.activityDialogDescTextview = activityDialogDescTextview;
    this.activityDialogIconBackgroundView = activityDialogIconBackgroundView;
    this.activityDialogIconForegroundImageview = activityDialogIconForegroundImageview;
    this.activityDialogIconImageview = activityDialogIconImageview;
    this.activityDialogMainButton = activityDialogMainButton;
    this.activityDialogSecondaryButton = activityDialogSecondaryButton;
    this.activityDialogTitleTextview = activityDialogTitleTextview;
    this.dialogRootScrollView = dialogRootScrollView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching; the caller is left to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated without attaching, so a given parent only shapes layout params. The addView
    // below attaches the root when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDialogBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // and its id is reported.
    int id;
    missingId: {
      id = R.id.activity_dialog_desc_textview;
      TextViewWithFont activityDialogDescTextview = ViewBindings.findChildViewById(rootView, id);
      if (activityDialogDescTextview == null) {
        break missingId;
      }

      id = R.id.activity_dialog_icon_background_view;
      // Typed as a plain View, so any widget under this id is accepted. The ImageView and button
      // lookups around it instead throw ClassCastException if the found view has another type.
      View activityDialogIconBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (activityDialogIconBackgroundView == null) {
        break missingId;
      }

      id = R.id.activity_dialog_icon_foreground_imageview;
      ImageView activityDialogIconForegroundImageview = ViewBindings.findChildViewById(rootView, id);
      if (activityDialogIconForegroundImageview == null) {
        break missingId;
      }

      id = R.id.activity_dialog_icon_imageview;
      ImageView activityDialogIconImageview = ViewBindings.findChildViewById(rootView, id);
      if (activityDialogIconImageview == null) {
        break missingId;
      }

      id = R.id.activity_dialog_main_button;
      ButtonWithFont activityDialogMainButton = ViewBindings.findChildViewById(rootView, id);
      if (activityDialogMainButton == null) {
        break missingId;
      }

      id = R.id.activity_dialog_secondary_button;
      ButtonWithFont activityDialogSecondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (activityDialogSecondaryButton == null) {
        break missingId;
      }

      id = R.id.activity_dialog_title_textview;
      TextViewWithFont activityDialogTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (activityDialogTitleTextview == null) {
        break missingId;
      }

      // The root's own id is never searched for, because the lookups search rootView's children.
      // The root is taken by a cast and reused instead.
      ScrollView dialogRootScrollView = (ScrollView) rootView;

      // Both the first argument and dialogRootScrollView are the same root cast to ScrollView. A
      // layout whose top element is not a ScrollView fails at the cast above with
      // ClassCastException.
      return new ActivityDialogBinding((ScrollView) rootView, activityDialogDescTextview,
          activityDialogIconBackgroundView, activityDialogIconForegroundImageview,
          activityDialogIconImageview, activityDialogMainButton, activityDialogSecondaryButton,
          activityDialogTitleTextview, dialogRootScrollView);
    }
    // Example: if only activity_dialog_secondary_button is missing, the first five lookups
    // succeed, id then holds that button's id, the break lands here, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
