/*
 * Wraps the pinned profile toolbar layout, whose root Toolbar holds a profile picture image and a
 * font-aware label. inflate creates the layout and hands its root to bind, which resolves the two
 * children by id and throws with the first one missing. The root is exposed both through getRoot
 * and as the toolbar field, which are the same object.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public final class ToolbarProfilePinnedBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView profileToolbarPictureImageview;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextViewWithFont toolbarLabelTextview;

  private ToolbarProfilePinnedBinding(@NonNull Toolbar rootView,
      @NonNull ImageView profileToolbarPictureImageview, @NonNull Toolbar toolbar,
      @NonNull TextViewWithFont toolbarLabelTextview) {
    this.rootView = rootView;
    this.profileToolbarPictureImageview = profileToolbarPictureImageview;
    this.toolbar = toolbar;
    this.toolbarLabelTextview = toolbarLabelTextview;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarProfilePinnedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarProfilePinnedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the Toolbar comes back as the returned view for bind to cast;
    // parent only contributes layout params until the optional addView.
    View root = inflater.inflate(R.layout.toolbar_profile_pinned, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarProfilePinnedBinding bind(@NonNull View rootView) {
    int id;
    // The picture is looked up before the label, and id is updated before each lookup, so a break
    // leaves the failing id for the error message.
    missingId: {
      id = R.id.profile_toolbar_picture_imageview;
      ImageView profileToolbarPictureImageview = ViewBindings.findChildViewById(rootView, id);
      if (profileToolbarPictureImageview == null) {
        break missingId;
      }

      // This is a cast, not a lookup: the toolbar field is the root itself, and a root that is not
      // a Toolbar throws ClassCastException.
      Toolbar toolbar = (Toolbar) rootView;

      id = R.id.toolbar_label_textview;
      TextViewWithFont toolbarLabelTextview = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLabelTextview == null) {
        break missingId;
      }

      return new ToolbarProfilePinnedBinding((Toolbar) rootView, profileToolbarPictureImageview,
          toolbar, toolbarLabelTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
