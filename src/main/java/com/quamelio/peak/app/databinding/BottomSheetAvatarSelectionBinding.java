/*
 * Binds bottom_sheet_avatar_selection to a holder for its ConstraintLayout root, the avatar
 * RecyclerView, a close button, a title and a divider view. inflate builds the tree, and bind
 * resolves the four children by id in the order list, close button, title, divider.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;

public final class BottomSheetAvatarSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView avatarList;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final TextView title;

  /**
   * Typed as a plain View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View titleDivider;

  private BottomSheetAvatarSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView avatarList, @NonNull ImageButton btnClose, @NonNull TextView title,
      @NonNull View titleDivider) {
    this.rootView = rootView;
    this.avatarList = avatarList;
    this.btnClose = btnClose;
    this.title = title;
    this.titleDivider = titleDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetAvatarSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetAvatarSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching keeps the layout's own root as the result,
    // which bind requires.
    View root = inflater.inflate(R.layout.bottom_sheet_avatar_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetAvatarSelectionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported.
    int id;
    // Leaving the block early by break skips the constructor and falls through to the error below,
    // with id naming the first child not found.
    missingId: {
      id = R.id.avatar_list;
      RecyclerView avatarList = ViewBindings.findChildViewById(rootView, id);
      if (avatarList == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_divider;
      View titleDivider = ViewBindings.findChildViewById(rootView, id);
      if (titleDivider == null) {
        break missingId;
      }

      // The root is cast rather than looked up; a root of another class fails here with
      // ClassCastException.
      return new BottomSheetAvatarSelectionBinding((ConstraintLayout) rootView, avatarList, btnClose,
          title, titleDivider);
    }
    // getResourceName turns the numeric id into its full resource name, so the exception
    // identifies the view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
